/*
 * Records a voice clip from the microphone into an m4a file, plays it back, and gives callers the
 * file as a Base64 string. One button drives a small state machine built from mRecordStatus,
 * isRecorded and isPlay. record() starts, stops, plays or pauses depending on those flags, and
 * resetRecord() clears them and deletes the file. While recording, a one-second interval advances
 * recordTime, the time label and the donut progress, and it stops the take at 60 seconds. When
 * playback ends or fails, the listener posts SHOW_RECORD_PLAY on the event bus, and onEventBus
 * handles it by restoring the play icon.
 */
package com.rj.xbyang.ui.fragment;

import android.media.MediaRecorder.AudioEncoder;
import android.media.MediaRecorder.AudioSource;
import android.media.MediaRecorder.OutputFormat;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.rj.xbyang.R;
import com.rj.xbyang.app.Constants;
import com.rj.xbyang.base.EventBusBean;
import com.rj.xbyang.base.MEventBus;
import com.rj.xbyang.base.ToolbarFragment;
import com.rj.xbyang.network.RxCallback;
import com.rj.xbyang.utils.EventBusUtils;
import com.rj.xbyang.utils.ImageUtil;
import com.rj.xbyang.utils.LogUtils;
import com.rj.xbyang.utils.MyFileUtil;
import com.rj.xbyang.widget.circleProgress.DonutProgress;
import com.softgarden.baselibrary.utils.L;
import com.softgarden.baselibrary.utils.RxPermissionsUtil;
import com.softgarden.baselibrary.utils.ToastUtil;
import com.softgarden.baselibrary.widget.ClickImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 扫码添加事务---录音
 */
public class QRCodeThreeFragment extends ToolbarFragment {

	@BindView(R.id.tvTime)
	TextView   tvTime;
	@BindView(R.id.civRecord)
	ClickImageView civRecord;
	@BindView(R.id.tvStatus)
	TextView   tvStatus;
	@BindView(R.id.tvReRecord)
	TextView   tvReRecord;
	@BindView(R.id.dpProgress)
	DonutProgress dpProgress;
	@BindView(R.id.ivPlayIcon)
	ImageView     ivPlayIcon;

	//是否已经录过了
	boolean isRecorded;
	//是否正在回放
	boolean isPlay;
	//录制的时间
	int recordTime;
	//音频文件
	File    mAudioFile;
	/**
	 * 0: 停止录制
	 * 1: 正在录制
	 */
	int mRecordStatus;
	//倒计时
	Disposable timeDis;


	public static QRCodeThreeFragment newInstance() {
		Bundle           args     = new Bundle();
		QRCodeThreeFragment fragment = new QRCodeThreeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_qrcode_three;
	}


	@Override
	protected void initEventAndData() {

	}

	/**
	 * Clicks on civRecord first ask for every permission in Constants.records_permissions. The
	 * subscriber logs each permission result and calls record() only once isHasAll reports that
	 * all of them are granted, so a denial leaves the recording state unchanged.
	 */
	@OnClick({R.id.civRecord, R.id.tvReRecord})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.civRecord:
				//索要权限
				RxPermissionsUtil.requestMore(getActivity(), Constants.records_permissions)
						.subscribe(permission -> {
							L.i("requestMuch", "name = " + permission.name + "\n" + "result = " + permission.granted);
							if (RxPermissionsUtil.isHasAll(getActivity(), Constants.records_permissions)) {
								LogUtils.i("record", "record");
								record();
							}
						});
				break;
			case R.id.tvReRecord:
				resetRecord();
				break;
			default:
				break;
		}
	}

	//清空录音信息，进入可录音录制模式录音
	public void resetRecord() {

		// The recorder and the one-second counter are stopped first, so that no later tick
		// rewrites the label or the progress after they are cleared below.
		AudioRecorder.getInstance().stopRecord();
		if (timeDis != null)
			timeDis.dispose();
		tvStatus.setVisibility(View.VISIBLE);
		tvReRecord.setVisibility(View.GONE);
		ivPlayIcon.setVisibility(View.GONE);
		recordTime = 0;
		mRecordStatus = 0;
		isRecorded = false;
		isPlay = false;
		tvStatus.setText("请点击录音，录制时间最长为60s");
		// Playback is stopped before the file is deleted, so the player is not left reading a
		// removed file.
		RxAudioPlayer.getInstance().stopPlay();
		if (mAudioFile != null) {
			mAudioFile.delete();
		}
		mAudioFile = null;
		tvTime.setText("");
		dpProgress.setProgress(0f);

	}

	/**
	 * 录音转为String的base64
	 *
	 * @return 为null 没录
	 */
	public String getAudioFile() {
		// Any recordTime of 0 or 1 returns an empty string, including a fresh fragment and the
		// state after resetRecord. A one-second take is reset here, which deletes its file.
		if (recordTime <= 1) {
			resetRecord();
			return "";
		}
		LogUtils.i("dpProgress", "dpProgress = " + dpProgress.getProgress());
		//still錄制中
		if (mRecordStatus == 1) {
			// A take still in progress is stopped without playback, so the recorder finishes
			// writing the file before it is encoded.
			stopRecord(false);
			return MyFileUtil.fileToBase64(mAudioFile);
		}else if (mRecordStatus ==0){
			if(mAudioFile==null){
				return null;
			}else {
				return MyFileUtil.fileToBase64(mAudioFile);
			}
		}

		return null;
	}

	/**
	 * 录音使用
	 */
	private void record() {
		//播放录音
		if (mRecordStatus == 0 && isRecorded) {
			// With a finished take and no recording running, the button toggles playback: pressing
			// during playback stops it and shows the play icon, otherwise playback starts and the
			// pause icon is shown.
			if (isPlay) {
				//正在播放   停止回放
				isPlay = !isPlay;
				ImageUtil.loadImage(ivPlayIcon, R.mipmap.record_play);
				paucePlayRecord();
			} else {
				//录音已经录过了，播放录音
				isPlay = !isPlay;
				ImageUtil.loadImage(ivPlayIcon, R.mipmap.record_pause);
				startPlayRecord();
			}

		}
		//录音开始
		else if (mRecordStatus == 0 && !isRecorded) {
			// No take exists yet, so this press begins a new recording.
			startRecord();

		}
		//录音停止   变为准备播放
		else if (mRecordStatus == 1) {
			// Pressing while recording ends the take and starts playing it at once.
			stopRecord(true);

		}

	}

	/**
	 * 停止录音
	 *
	 * @param play true 播放录音  false 不播放
	 */

	private void stopRecord(boolean play) {
		// This uses the same one-second floor as getAudioFile: a take of 1 s or less shows a toast
		// and goes through resetRecord, so the short file is deleted and no playback starts.
		if (recordTime <= 1) {
			ToastUtil.s("时间过短，请重新录制");
			resetRecord();
			return;
		}
		AudioRecorder.getInstance().stopRecord();
		if (timeDis != null)
			timeDis.dispose();
		// After this, record() sees status 0 with isRecorded true, so the next press toggles
		// playback instead of starting a new take.
		mRecordStatus = 0;
		isRecorded = true;
		tvStatus.setText("请点击录音，录制时间最长为60s");
		tvStatus.setVisibility(View.GONE);
		tvReRecord.setVisibility(View.VISIBLE);
		ivPlayIcon.setVisibility(View.VISIBLE);
		// Only a user stop passes true; getAudioFile, the 60-second cap and onDestroyView stop
		// without playing.
		if (play) {
			isPlay = true;
			startPlayRecord();
			ImageUtil.loadImage(ivPlayIcon, R.mipmap.record_pause);
		}


	}


	/**
	 * 开始回放录音
	 */
	private void startPlayRecord() {
		LogUtils.i("startPlayRecord", "startPlayRecord");
		if (mAudioFile != null) {
			// The file is played once, without looping, with the subscription on the io scheduler.
			// Completion and error both clear isPlay and post SHOW_RECORD_PLAY instead of loading
			// the icon inside this callback, so the icon change is made in onEventBus.
			RxAudioPlayer.getInstance()
					.play(PlayConfig.file(mAudioFile)
							.looping(false)
							.build())
					.subscribeOn(Schedulers.io())
					.subscribe(new Observer<Boolean>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(Boolean value) {

						}

						@Override
						public void onError(Throwable e) {
							isPlay = false;
							//发消息改变为播放按钮图标
							EventBusUtils.post(MEventBus.SHOW_RECORD_PLAY, null);
						}

						@Override
						public void onComplete() {
							LogUtils.i("RxAudioPlayer", "播放结束");
							isPlay = false;
							//发消息改变为播放按钮图标
							EventBusUtils.post(MEventBus.SHOW_RECORD_PLAY, null);
						}
					});
		}

	}

	/**
	 * 暂停回放录音
	 */
	private void paucePlayRecord() {
		if (mAudioFile != null) {
			RxAudioPlayer.getInstance().stopPlay();
		}
	}


	private void startRecord() {
		AudioRecorder instance = AudioRecorder.getInstance();
		// Each take gets a new file at the root of external storage, named from System.nanoTime()
		// plus ".file.m4a", so successive takes get distinct names.
		mAudioFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator
				+ System.nanoTime()
				+ ".file.m4a");
		// Records from the microphone into an MPEG-4 container with AAC audio.
		instance.prepareRecord(AudioSource.MIC, OutputFormat.MPEG_4, AudioEncoder.AAC, mAudioFile);
		instance.startRecord();
		mRecordStatus = 1;
		isRecorded = false;
		recordTime = 0;
		// The first tick comes one second after start, and ticks are observed on the main thread
		// because the handler writes to views.
		Observable.interval(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxCallback<Long>() {
					@Override
					public void onSuccess(@Nullable Long value) {
						// Ticks 1 to 60 raise recordTime to 60, and the label reads "60s" after
						// the sixtieth. The next tick finds 60, stops the take without playback
						// and ends the counter; the line below then shows 60 again instead of 61.
						if (recordTime >= 60) {
							recordTime = 60;
							//刷新最后的进度
							stopRecord(false);
							if (timeDis != null) {
								timeDis.dispose();
							}
						}
						// The pre-increment makes the first tick show "1s".
						tvTime.setText((recordTime == 60 ? 60 : ++recordTime) + "s");
						dpProgress.setProgress(recordTime);
					}

					@Override
					public void onSubscribe(Disposable d) {
						super.onSubscribe(d);
						// The disposable is kept so that stopRecord, resetRecord and onDestroyView
						// can cancel the counter.
						timeDis = d;
					}
				});
		tvStatus.setText("点击停止录制");

	}


	@Override
	public void onEventBus(EventBusBean eventBusBean) {
		super.onEventBus(eventBusBean);
		// RESET_RECORD lets other screens clear this recorder. SHOW_RECORD_PLAY comes from the
		// playback listener and switches the icon back to play.
		switch (eventBusBean.getCode()) {
			case MEventBus.RESET_RECORD:
				resetRecord();
				break;
			case MEventBus.SHOW_RECORD_PLAY:
				ImageUtil.loadImage(ivPlayIcon, R.mipmap.record_play);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		// An active recording is stopped without playback and the counter is disposed before the
		// views go away, so no later tick writes to released views.
		if (mRecordStatus == 1) {
			stopRecord(false);
		}
		if (timeDis != null) {
			timeDis.dispose();
		}
		super.onDestroyView();
	}

	@Override
	protected void lazyLoad() {

	}

	@Nullable
	@Override
	protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
		return null;
	}

}
