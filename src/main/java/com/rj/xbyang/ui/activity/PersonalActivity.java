/*
 * initialize fills every row from the user saved in SPManager. Sex, birthday and area are chosen
 * in a dialog, kept in mPending under their type number, and sent to the presenter; the row
 * changes only when changeUserInfo confirms that type. The avatar takes its own chain: the taken
 * image is uploaded, the returned URL is sent as the new head, and changeHead then saves it, shows
 * it and posts an event.
 */
package com.rj.xbyang.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.ui.contract.PersonalContract;
import com.rj.xbyang.ui.presenter.PersonalPresenter;
import com.rj.xbyang.utils.DiaLogUtils;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.GetJsonDataUtil;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.OtherUtils;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息: avatar, nickname, device number, sex, birthday, area and signature. Nickname, device
 * number and signature are edited on their own screens (events 16/17/18 come back); the others
 * are sent from here and stored through OtherUtils.changeUserInfo once the server accepts them.
 */
public class PersonalActivity extends ToolbarActivity<PersonalPresenter> implements PersonalContract.Display {

    @BindView(R.id.llHead)
    LinearLayout llHead;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llDeviceNumber)
    LinearLayout llDeviceNumber;
    @BindView(R.id.llSex)
    LinearLayout llSax;
    @BindView(R.id.llBirthday)
    LinearLayout llBirthday;
    @BindView(R.id.llArea)
    LinearLayout llArea;
    @BindView(R.id.llSign)
    LinearLayout llSign;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDeviceNumber)
    TextView tvDeviceNumber;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvArea)
    TextView tvArea;

    /**
     * Current sex code: 1 and 2 are the two options and any other value shows empty. It is also
     * handed to the sex dialog when it opens.
     */
    int mSex;
    /**
     * The value of each change in flight by type, stored once changeUserInfo reports success.
     */
    final SparseArray<Object> mPending = new SparseArray<>();
    /**
     * Kept in a field because the OK and cancel buttons, wired inside the builder, must reach the
     * picker that build() returns. It is assigned before the picker is shown, so any button tap
     * finds it set.
     */
    OptionsPickerView<String> mAreaPicker;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("个人信息")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected void initialize() {
        UserInfoBean user = SPManager.getUserInfo();
        // Without a saved user, every row keeps its layout text and mSex stays 0.
        if (user == null) return;
        ImageUtil.loadImage(ivHead, user.getAvatar() == null ? "" : user.getAvatar());
        tvName.setText(user.getNickname());
        tvDeviceNumber.setText(user.getDevice());
        tvSign.setText(user.getSignature());
        mSex = user.getSex();
        tvSex.setText(sexText(mSex));
        tvBirthday.setText(user.getBirthday());
        if (!TextUtils.isEmpty(user.getProvince_name())) {
            // Shown only when a province name exists, joined with commas like the value the area
            // picker stores, as in "省,市,区".
            tvArea.setText(user.getProvince_name() + "," + user.getCity_name() + "," + user.getDistrict_name());
        }
    }

    private String sexText(int sex) {
        // For example, 1 gives 男, 2 gives 女, and 0 or any other code gives an empty string.
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }

    @OnClick({R.id.llHead, R.id.llName, R.id.llDeviceNumber, R.id.llSex, R.id.llBirthday, R.id.llArea, R.id.llSign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llHead:
                DiaLogUtils.showPromptDialog(getContext(), "更换头像", "", "拍照", "相册", (dialog, isPositive) -> {
                    // The dialog is closed before either photo action starts.
                    dialog.dismiss();
                    if (isPositive) {
                        selectPhoto(true, 1);
                    } else {
                        takePhoto(true);
                    }
                });
                break;
            case R.id.llName:
                PersonalRenameActivity.start(getContext(), tvName.getText().toString());
                break;
            case R.id.llDeviceNumber:
                PersonalDeviceNumberActivity.start(getContext(), tvDeviceNumber.getText().toString());
                break;
            case R.id.llSign:
                PersonalSignActivity.start(getContext(), tvSign.getText().toString());
                break;
            case R.id.llSex:
                DiaLogUtils.showSexDialog(this, mSex, (dialog, v) -> {
                    // Any view other than the two options maps to 0, which sends nothing but still
                    // closes the dialog.
                    int sex = v.getId() == R.id.tvMan ? 1 : v.getId() == R.id.tvWoman ? 2 : 0;
                    if (sex != 0) {
                        // Stored before the request so the success callback can read it. A second
                        // change of the same type before the reply replaces it, and the newest
                        // value is what gets shown.
                        mPending.put(4, sex);
                        // The presenter's arguments go to infoEdit by position: sex, nickname,
                        // device, birthday, area, signature.
                        getPresenter().changeUserInfo(4, sex + "", "", "", "", "", "");
                    }
                    dialog.dismiss();
                });
                break;
            case R.id.llBirthday:
                Calendar c = Calendar.getInstance();
                // The default date is 2000-01-01 (months count from 0) when the text is not a
                // valid date.
                c.set(2000, 0, 1);
                // Parses "yyyy-MM-dd": "1995-07-03" sets 1995, month 6, day 3. All three parts are
                // parsed before set runs, so one bad part keeps the whole default.
                String[] old = tvBirthday.getText().toString().split("-");
                if (old.length == 3) {
                    try {
                        c.set(Integer.parseInt(old[0]), Integer.parseInt(old[1]) - 1, Integer.parseInt(old[2]));
                    } catch (NumberFormatException ignored) {
                    }
                }
                new DatePickerDialog(getContext(), (picker, y, m, d) -> {
                    // m counts from 0, so y=1995, m=6, d=3 gives "1995-07-03"; the fixed locale
                    // keeps the output independent of the device language.
                    String birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d);
                    mPending.put(5, birthday);
                    getPresenter().changeUserInfo(5, "", "", "", birthday, "", "");
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.llArea:
                // The area list is rebuilt from the JSON file on every tap.
                List<String> areas = areas();
                mAreaPicker = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> {
                    // options1 indexes the flat list, the only column set. Every space becomes a
                    // comma, so "A B C" is sent as "A,B,C".
                    String area = areas.get(options1).replace(' ', ',');
                    mPending.put(6, area);
                    getPresenter().changeUserInfo(6, "", "", "", "", area, "");
                }).setLayoutRes(R.layout.dialog_area, v -> {
                    v.findViewById(R.id.tvOk).setOnClickListener(ok -> {
                        // returnData hands the current selection to the select listener above,
                        // which sends the change; cancel only dismisses.
                        mAreaPicker.returnData();
                        mAreaPicker.dismiss();
                    });
                    v.findViewById(R.id.tvCancel).setOnClickListener(cancel -> mAreaPicker.dismiss());
                }).build();
                mAreaPicker.setPicker(areas);
                mAreaPicker.show();
                break;
        }
    }

    /**
     * Every district of the area data file, as "省 市 区".
     */
    private List<String> areas() {
        // The file is read as an array of provinces, each with a name and cities, and each city
        // with a name and a list of district names; Gson fills the fields by name.
        List<Province> provinces = new Gson().fromJson(new GetJsonDataUtil().getJson(this, "province.json"),
                new TypeToken<List<Province>>() {
                }.getType());
        List<String> areas = new ArrayList<>();
        // Flattens three levels: one province with two cities of three districts each yields six
        // entries.
        for (Province p : provinces) {
            for (City c : p.city) {
                for (String district : c.area) {
                    areas.add(p.name + " " + c.name + " " + district);
                }
            }
        }
        return areas;
    }

    static class Province {
        String name;
        List<City> city;
    }

    static class City {
        String name;
        List<String> area;
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        // The compressed file is used when there is one, otherwise the original.
        String path = image.getCompressPath() != null ? image.getCompressPath() : image.getOriginalPath();
        // This is the first step: the image goes up as a string, uploadImage then sends the
        // returned URL as the new head, and changeHead finishes the chain.
        getPresenter().uploadImage(OtherUtils.bitmapToString(path));
    }

    @Override
    public void uploadImage(UploadBean data) {
        // A null upload result ends the chain with no message.
        if (data != null) {
            getPresenter().changeHead(data.getUrl());
        }
    }

    @Override
    public void changeHead(UploadBean data) {
        if (data == null || TextUtils.isEmpty(data.getUrl())) return;
        // Type 1 is the avatar; it is saved directly and never goes through mPending.
        OtherUtils.changeUserInfo(1, data.getUrl());
        ImageUtil.loadImage(ivHead, data.getUrl());
        EventBusUtils.post(MEventBus.REFRESH_USER_HEAD, data.getUrl());
        ToastUtil.s("修改成功");
    }

    @Override
    public void changeUserInfo(int type) {
        // Reads the value saved when the request was sent; a type that was never put there yields
        // null.
        Object pending = mPending.get(type);
        OtherUtils.changeUserInfo(type, pending);
        // Type 4 holds an Integer and types 5 and 6 hold Strings, as put by onClick.
        switch (type) {
            case 4:
                mSex = (Integer) pending;
                tvSex.setText(sexText(mSex));
                break;
            case 5:
                tvBirthday.setText((String) pending);
                break;
            case 6:
                tvArea.setText((String) pending);
                break;
        }
        ToastUtil.s("修改成功");
    }

    @Override
    public void mEventBus(EventBusBean bus) {
        switch (bus.getCode()) {
            case MEventBus.REFRESH_USER_NAME:
                // Each of these events carries the new text as its data.
                tvName.setText((String) bus.getData());
                break;
            case MEventBus.REFRESH_USER_DEVICE_NUMBER:
                tvDeviceNumber.setText((String) bus.getData());
                break;
            case MEventBus.REFRESH_USER_SIGN:
                tvSign.setText((String) bus.getData());
                break;
        }
    }
}
