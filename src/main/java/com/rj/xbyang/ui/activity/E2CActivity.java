/*
 * Runs one of two chains from initialize. With a word extra it translates at once. Otherwise it
 * loads the stored Base64 picture and asks the presenter for an access token; showToken then sends
 * the token and picture for text recognition, and showBDText joins the recognized lines and passes
 * them to translate. translate signs each request, and its result arrives in showBDBeanText.
 */
package com.rj.xbyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.ToolbarActivity;
import com.rj.xbyang.bean.AFTResult1Bean;
import com.rj.xbyang.bean.BDTokenBean;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.bean.SubjectIconBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.ui.contract.SubjectSearchContract;
import com.rj.xbyang.ui.presenter.SubjectSearchPresenter;
import com.rj.xbyang.utils.SPManager;
import com.softgarden.baselibrary.utils.BitmapUtil;
import com.softgarden.baselibrary.utils.ContextUtil;
import com.softgarden.baselibrary.utils.ToastUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

/**
 * 翻译: a word from the dictionary screen, or the text read (Baidu OCR) from the picture cropped on
 * SubjectImaeEditActivity, translated to Chinese with Baidu's translation API.
 */
public class E2CActivity extends ToolbarActivity<SubjectSearchPresenter> implements SubjectSearchContract.Display {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.etContent)
    AppCompatEditText etContent;
    @BindView(R.id.tvTranslate)
    TextView tvTranslate;
    @BindView(R.id.tvResult)
    TextView tvResult;

    /**
     * The Base64 picture read in initialize; showToken sends it, so it must be set before the
     * token request.
     */
    String mImage;

    /**
     * Translates the text in the picture stored with SPManager.setBitmapBase64.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, E2CActivity.class));
    }

    /**
     * A non-empty word skips the picture and the recognition step entirely.
     */
    public static void start(Context context, String word) {
        Intent intent = new Intent(context, E2CActivity.class);
        intent.putExtra("word", word);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_e2c;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("翻译")
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), 1);
    }

    @Override
    public SubjectSearchPresenter createPresenter() {
        return new SubjectSearchPresenter();
    }

    @Override
    protected void initialize() {
        String word = getIntent().getStringExtra("word");
        if (!TextUtils.isEmpty(word)) {
            ivImage.setVisibility(View.GONE);
            etContent.setText(word);
            translate(word);
            return;
        }
        mImage = SPManager.getBitmapBase64();
        // With no stored picture, the screen waits for typed text and no token is requested.
        if (TextUtils.isEmpty(mImage)) {
            ivImage.setVisibility(View.GONE);
            return;
        }
        ivImage.setImageBitmap(BitmapUtil.stringtoBitmap(mImage));
        // The presenter hands its three arguments on by position as grant_type, client_id,
        // client_secret.
        getPresenter().getToken(Constants.GRANT_TYPE, Constants.CLIENT_ID, Constants.CLIENT_SECRET);
    }

    @OnClick({R.id.tvTranslate})
    public void onClick(View view) {
        String text = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.s("请输入要翻译的内容");
            return;
        }
        translate(text);
    }

    /**
     * Each call gets a fresh salt from the current time in milliseconds; sign is the MD5 of app
     * id, query, salt and key, joined in that order. The source language is detected (auto) and
     * the target is zh.
     */
    private void translate(String q) {
        String salt = String.valueOf(System.currentTimeMillis());
        String sign = md5(Constants.CO_ID + q + salt + Constants.CO_KEY);
        getPresenter().bdFY(q, "auto", "zh", Constants.CO_ID, salt, sign);
    }

    /**
     * Returns 32 lowercase hex digits: %032x restores leading zeros that BigInteger's hex form
     * would drop, so a digest starting with byte 0x0a still begins "0a". Any exception yields an
     * empty string.
     */
    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void showToken(String token) {
        // The presenter hands its arguments on by position as access_token, image.
        getPresenter().searchText(token, mImage);
    }

    @Override
    public void showBDText(String json) {
        // Expects a JSON array of objects; each object's words value becomes one line.
        List<Map<String, Object>> words = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        StringBuilder text = new StringBuilder();
        if (words != null) {
            for (Map<String, Object> w : words) {
                // The newline goes between entries, never before the first, so the lines a and b
                // give "a\nb".
                if (text.length() > 0) text.append("\n");
                // An entry without a words key appends the text "null".
                text.append(w.get("words"));
            }
        }
        // The recognized text goes into etContent, so it can be edited and translated again with
        // tvTranslate.
        etContent.setText(text);
        if (text.length() == 0) {
            ToastUtil.s("未识别到文字");
        } else {
            // Translation runs only when something was recognized.
            translate(text.toString());
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.s(msg);
    }

    @Override
    public void showBDBeanText(String from, String to, String json) {
        List<Map<String, Object>> results = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        StringBuilder text = new StringBuilder();
        if (results != null) {
            for (Map<String, Object> r : results) {
                if (text.length() > 0) text.append("\n");
                // Each result's dst value is one translated line, joined with newlines as in
                // showBDText.
                text.append(r.get("dst"));
            }
        }
        tvResult.setText(text);
        // An empty joined result, including the case of a null list, shows 翻译失败.
        if (text.length() == 0) {
            ToastUtil.s("翻译失败");
        }
    }

    /**
     * This and the following callbacks are left empty; this screen acts only on the token,
     * recognition, translation and error callbacks.
     */
    @Override
    public void subjectIconList(List<SubjectIconBean> data) {
    }

    @Override
    public void subjectList(List<SubjectBean> data) {
    }

    @Override
    public void searchSubject(AFTResult1Bean result) {
    }

    @Override
    public void getToken(BDTokenBean result) {
    }

    @Override
    public void searchText(String result) {
    }

    @Override
    public void bdFY(String result) {
    }

    @Override
    public void saveErrorSubject(String result) {
    }

    @Override
    public void deleteSubject(String result) {
    }

    @Override
    public void uploadImage(int type, String fileName, UploadBean result) {
    }
}
