/*
 * Declares the HTTP endpoints of the app's back end and of several outside services (translation,
 * dictionary, text recognition, photo question search) as a Retrofit interface, so Retrofit builds
 * the implementation at runtime from the annotations. Each method maps its arguments to form
 * fields, query parameters or multipart parts and returns an RxJava Observable; the request is
 * sent only when the caller subscribes, and the reply is parsed into a wrapper such as BaseBean
 * holding the typed payload. The methods share no state and can be called in any order. Relative
 * paths are resolved against the base URL of the Retrofit instance that creates the proxy. A path
 * starting with "/", such as the token and text-recognition paths, replaces that base URL's own
 * path and keeps only its host.
 */
package com.rj.xbyang.network;

import com.rj.xbyang.bean.AFTResult1Bean;
import com.rj.xbyang.bean.AboutUsBean;
import com.rj.xbyang.bean.AddDeviceBean;
import com.rj.xbyang.bean.AddGroupBean;
import com.rj.xbyang.bean.AddWebBean;
import com.rj.xbyang.bean.AttentionBean;
import com.rj.xbyang.bean.BDFYBean;
import com.rj.xbyang.bean.BusinessCardBean;
import com.rj.xbyang.bean.C2EBean;
import com.rj.xbyang.bean.ChatMsgBean;
import com.rj.xbyang.bean.ChatSendBean;
import com.rj.xbyang.bean.CollectionBean;
import com.rj.xbyang.bean.ContentBean;
import com.rj.xbyang.bean.DeviceDetailBean;
import com.rj.xbyang.bean.DeviceInfoBean;
import com.rj.xbyang.bean.EmailBean;
import com.rj.xbyang.bean.EmailReplyBean;
import com.rj.xbyang.bean.EmailReplySettingBean;
import com.rj.xbyang.bean.FriendHomeBean;
import com.rj.xbyang.bean.FriendListBean;
import com.rj.xbyang.bean.HelpListBean;
import com.rj.xbyang.bean.MaterialBean;
import com.rj.xbyang.bean.MaterialGroupBean;
import com.rj.xbyang.bean.MaterialTagsBean;
import com.rj.xbyang.bean.MessageBean;
import com.rj.xbyang.bean.MessageListBean;
import com.rj.xbyang.bean.MistakesBean;
import com.rj.xbyang.bean.NewFriendsListBean;
import com.rj.xbyang.bean.PhoneChangeBean;
import com.rj.xbyang.bean.PrintWebBean;
import com.rj.xbyang.bean.SearchFriendBean;
import com.rj.xbyang.bean.ShareEmailBean;
import com.rj.xbyang.bean.ShareSettingBean;
import com.rj.xbyang.bean.SubScribeBean;
import com.rj.xbyang.bean.SubjectBean;
import com.rj.xbyang.bean.SubjectIconBean;
import com.rj.xbyang.bean.SubscribeContentBean;
import com.rj.xbyang.bean.SubscribeReplyBean;
import com.rj.xbyang.bean.TagBean;
import com.rj.xbyang.bean.UploadBean;
import com.rj.xbyang.bean.UserInfoBean;
import com.rj.xbyang.bean.VersionBean;
import com.rj.xbyang.bean.WebItemBean;
import com.rj.xbyang.bean.WebviewBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 描述：网络请求service
 */

public interface MService {


    //登录
    @FormUrlEncoded
    @POST("api/Login/login")
    Observable<BaseBean<UserInfoBean>> login(@Field("account") String email,
                                             @Field("password") String password);
    //百度翻译
    @GET("api/trans/vip/translate")
    Observable<BaseBean<String>> bdFY(@Query("q") String q, @Query("from") String from,
                                      @Query("to") String to, @Query("appid") String appid,
                                      @Query("salt") String salt, @Query("sign") String sign);

    //注册
    @FormUrlEncoded
    @POST("api/Login/register")
    Observable<BaseBean<UserInfoBean>> regist(@Field("phone") String phone,
                                              @Field("email") String email,
                                              @Field("code") String code,
                                              @Field("password") String password,
                                              @Field("repassword") String repassword);
    //关注
    @FormUrlEncoded
    @POST("api/Material/attention")
    Observable<BaseBean<String>> attention(@Field("target_id") int targetId);
    //取消关注
    @FormUrlEncoded
    @POST("api/Material/cancelAttention")
    Observable<BaseBean<String>> cancelAttention(@Field("target_id") int targetId);
    //关注列表
    @FormUrlEncoded
    @POST("api/Attention/attentionList")
    Observable<BaseBean<List<AttentionBean>>> attentionList(@Field("keyword") String keyword,
                                                            @Field("author_id") int author_id,
                                                            @Field("type") int type,
                                                            @Field("page") int page,
                                                            @Field("pageSize") int pageSize);
    //百度token
    @POST("/oauth/2.0/token")
    Observable<BaseBean<String>> getToken(@Query("grant_type") String grantType,
                                          @Query("client_id") String clientId,
                                          @Query("client_secret") String clientSecret);
    //百度文字识别
    @FormUrlEncoded
    @POST("/rest/2.0/ocr/v1/general_basic")
    Observable<BaseBean<String>> searchText(@Query("access_token") String token,
                                            @Field("image") String image);






    @FormUrlEncoded
    @POST("api/Login/resetPassword")
    Observable<BaseBean<String>> findPassword(@Field("account") String account,
                                              @Field("code") String code,
                                              @Field("password") String password,
                                              @Field("repassword") String repassword);

    //查询词
    @FormUrlEncoded
    @POST("sug")
    Observable<BaseBean<List<BDFYBean>>> searchWords(@Field("kw") String kw);
    //发送短信和邮件
    @FormUrlEncoded
    @POST("api/Assistant/sendSms")
    Observable<BaseBean<String>> sendSMS(@Field("phone") String phone, @Field("type") int type);

    /**
     * This is the email counterpart of sendSMS: same form layout, with the address in the "email"
     * field and the same integer "type" field, which is passed through untouched. The returned
     * Observable is cold, so each new subscription sends another request. Re-subscribing, for
     * example after a retry, therefore sends the message again.
     */
    @FormUrlEncoded
    @POST("api/Assistant/sendEmail")
    Observable<BaseBean<String>> sendEmail(@Field("email") String email, @Field("type") int type);


    //中文转英文
    @POST("api/dictionary.php")
    Observable<C2EBean<String>> searchTranslationC2E(@Query("w") String w, @Query("type") String type, @Query("key")String key);
    //英文转中文
    @POST("api/dictionary.php")
    Observable<String> searchTranslationE2C(@Query("w") String w, @Query("type") String type, @Query("key")String key);
    //获取配置
    @FormUrlEncoded
    @POST("api/Assistant/config")
    Observable<BaseBean<ContentBean>> getConfig(@Field("type") int type);
    //获取协议
    @FormUrlEncoded
    @POST("api/Assistant/service")
    Observable<BaseBean<WebviewBean>> getProtocol(@Field("type") int type);
    //获取用户信息
    @POST("api/User/userInfo")
    Observable<BaseBean<UserInfoBean>> getUserInfo();
    //关于我们
    @POST("api/User/aboutus")
    Observable<BaseBean<AboutUsBean>> aboutUs();
    //检查版本
    @POST("api/Assistant/version")
    Observable<BaseBean<VersionBean>> checkVersioin();
    //上传图片
    @FormUrlEncoded
    @POST("api/Assistant/fileUpload")
    Observable<BaseBean<UploadBean>> uploadImage(@Field("content") String content);
    //上传音频
    @FormUrlEncoded
    @POST("api/Assistant/audioUpload")
    Observable<BaseBean<UploadBean>> uploadFile(@Field("content") String content);
    //用户反馈
    @FormUrlEncoded
    @POST("api/User/feedback")
    Observable<BaseBean<String>> feedBack(@Field("content") String content, @Field("image") String image);
    //帮助列表
    @FormUrlEncoded
    @POST("api/User/helpList")
    Observable<BaseBean<List<HelpListBean>>> getHelpList(@Field("page") int page,
                                                         @Field("pageSize") int pageSize);
    //修改用户信息
    @FormUrlEncoded
    @POST("api/User/infoEdit")
    Observable<BaseBean<String>> changeUserInfo(@Field("sex") String sex,
                                                @Field("nickname") String nickname,
                                                @Field("device") String device,
                                                @Field("birthday") String birthday,
                                                @Field("area") String area,
                                                @Field("signature") String signature);
    //修改头像
    @FormUrlEncoded
    @POST("api/User/setAvatar")
    Observable<BaseBean<UploadBean>> changeHead(@Field("avatar") String avatar);
    //换绑手机
    @FormUrlEncoded
    @POST("api/User/bindPhone")
    Observable<BaseBean<PhoneChangeBean>> bindPhone(@Field("phone") String phone,
                                                    @Field("code") String code);
    //更换手机
    @FormUrlEncoded
    @POST("api/User/changePhone")
    Observable<BaseBean<PhoneChangeBean>> changePhone(@Field("old_phone") String old_phone,
                                                      @Field("new_phone") String new_phone,
                                                      @Field("code") String code);
    //绑定邮箱
    @FormUrlEncoded
    @POST("api/User/bindEmail")
    Observable<BaseBean<PhoneChangeBean>> bindEmail(@Field("email") String email,
                                                    @Field("code") String code);
    //更换邮箱
    @FormUrlEncoded
    @POST("api/User/changeEmail")
    Observable<BaseBean<PhoneChangeBean>> changeEmail(@Field("old_email") String old_email,
                                                      @Field("new_email") String new_email,
                                                      @Field("code") String code);
    //修改密码
    @FormUrlEncoded
    @POST("api/User/changePwd")
    Observable<BaseBean<PhoneChangeBean>> changePwd(@Field("old_password") String old_password,
                                                    @Field("new_password") String new_password,
                                                    @Field("re_password") String re_password);
    //第三方登录
    @FormUrlEncoded
    @POST("api/Login/loginSocialite")
    Observable<BaseBean<UserInfoBean>> thirdLogin(@Field("type") String type,
                                                    @Field("access_token") String access_token,
                                                    @Field("openid") String openid,
                                                    @Field("uid") String uid);

    //获取好友列表
    @POST("api/Chat/friendList")
    Observable<BaseBean<List<FriendListBean>>> friendList();
    //获取新的朋友列表
    @FormUrlEncoded
    @POST("api/Chat/newFriendList")
    Observable<BaseBean<List<NewFriendsListBean>>> newFriendsList(@Field("page") int page,
                                                                  @Field("pageSize") int pageSize);
    //拒绝好友申请
    @FormUrlEncoded
    @POST("api/Chat/applyReject")
    Observable<BaseBean<String>> deleteAdd(@Field("friend_id") int friend_id);
    //同意加好友
    @FormUrlEncoded
    @POST("api/Chat/friendAccept")
    Observable<BaseBean<String>> agreeAdd(@Field("friend_id") int friend_id);
    //好友首页
    @FormUrlEncoded
    @POST("api/Chat/friendHome")
    Observable<BaseBean<FriendHomeBean>> getFriendHome(@Field("friend_id") int friend_id);
    //删除好友
    @FormUrlEncoded
    @POST("api/Chat/friendDel")
    Observable<BaseBean<String>> deleteFriend(@Field("friend_id") int friend_id);
    //设置好友
    @FormUrlEncoded
    @POST("api/Chat/friendSet")
    Observable<BaseBean<String>> friendSet(@Field("friend_id") int friend_id,
                                           @Field("is_top") int is_top,
                                           @Field("is_print")int is_print,
                                           @Field("remark")String remark);
    //搜索用户
    @FormUrlEncoded
    @POST("api/Chat/searchUser")
    Observable<BaseBean<List<SearchFriendBean>>> searchFriend(@Field("keyword") String keyword,
                                                              @Field("page") int page,
                                                              @Field("pageSize") int pageSize);
    //添加好友
    @FormUrlEncoded
    @POST("api/Chat/friendAdd")
    Observable<BaseBean<String>> addFriend(@Field("friend_id") int friend_id, @Field("desc") String desc);

    //通讯录好友
    @FormUrlEncoded
    @POST("api/Chat/addressBook")
    Observable<BaseBean<List<SearchFriendBean>>> addressBook(@Field("phone") String phone);

    //聊天记录
    @FormUrlEncoded
    @POST("api/Chat/chatList")
    Observable<BaseBean<List<ChatMsgBean>>> chatList(@Field("friend_id") String friend_id,
                                                     @Field("page") int page,
                                                     @Field("pageSize")int pageSize);
    //发送聊天消息
    @FormUrlEncoded
    @POST("api/Chat/send")
    Observable<BaseBean<ChatSendBean>> chatSend(@Field("friend_id") String friend_id,
                                                @Field("image") String image,
                                                @Field("is_encrypt") int is_encrypt);
    //设置过期时间
    @FormUrlEncoded
    @POST("api/Chat/scripSet")
    Observable<BaseBean<String>> deleteScrip(@Field("scrip_id") int scrip_id);

    //删除聊天记录
    @FormUrlEncoded
    @POST("api/Chat/chatDel")
    Observable<BaseBean<String>> chatDel(@Field("friend_id") int friend_id, @Field("scrip_id") int scrip_id);

    //消息列表
    @FormUrlEncoded
    @POST("api/Chat/messageList")
    Observable<BaseBean<List<MessageListBean>>> messageList(@Field("page") int page, @Field("pageSize") int pageSize);
    //系统通知
    @FormUrlEncoded
    @POST("api/Message/messageList")
    Observable<BaseBean<List<MessageBean>>> systemMessageList(@Field("type") int type,
                                                                @Field("page") int page,
                                                                @Field("pageSize") int pageSize);
    //错题本科目列表
    @FormUrlEncoded
    @POST("api/Mistake/subjectList")
    Observable<BaseBean<List<SubjectBean>>> subjectList(@Field("page") int page,
                                                             @Field("pageSize")int pageSize);
    //创建科目
    @FormUrlEncoded
    @POST("api/Mistake/subjectAdd")
    Observable<BaseBean<String>> createSubject(@Field("name") String name,
                                                  @Field("icon_id") int icon_id);
    //科目图标列表
    @FormUrlEncoded
    @POST("api/Mistake/subjectIconList")
    Observable<BaseBean<List<SubjectIconBean>>> subjectIconList(@Field("page") int page,
                                                               @Field("pageSize")int pageSize);
    //添加错题
    @FormUrlEncoded
    @POST("api/Mistake/mistakeAdd")
    Observable<BaseBean<String>> saveErrorSubject(@Field("subject_id") int subject_id,
                                             @Field("remark") String remark,
                                             @Field("image") String image);

    //删除错题
    @FormUrlEncoded
    @POST("api/Mistake/mistakeDel")
    Observable<BaseBean<String>> deleteMistakes(@Field("mistake_id") String mistake_id);

    //删除科目
    @FormUrlEncoded
    @POST("api/Mistake/subjectDel")
    Observable<BaseBean<String>> deleteSubject(@Field("subject_id") int subject_id);

    //错题列表
    @FormUrlEncoded
    @POST("api/Mistake/mistakeList")
    Observable<BaseBean<List<MistakesBean>>> mistakesList(@Field("subject_id") int subject_id,
                                                          @Field("page") int page,
                                                          @Field("pageSize") int pageSize);

    //桌面首页
    //设备列表
    @FormUrlEncoded
    @POST("api/Device/deviceList")
    Observable<BaseBean<List<DeviceInfoBean>>> deviceList(@Field("page") int page,
                                                          @Field("pageSize") int pageSize);
    //设备详情
    @FormUrlEncoded
    @POST("api/Device/deviceDetail")
    Observable<BaseBean<DeviceDetailBean>> deviceDetail(@Field("device_id") String device_id);
    //设置打印机
    @FormUrlEncoded
    @POST("api/Device/deviceSet")
    Observable<BaseBean<String>> changeDevice(@Field("device_id") String device_id,
                                              @Field("device_name") String device_name,
                                              @Field("concentration") String concentration,
                                              @Field("paper") String paper,
                                              @Field("close_time") String close_time);
    //添加打印机
    @FormUrlEncoded
    @POST("api/Device/deviceAdd")
    Observable<BaseBean<AddDeviceBean>> addDevice(@Field("number") String number,
                                                  @Field("name") String name,
                                                  @Field("mac") String mac,
                                                  @Field("version") String version,
                                                  @Field("close_time") String close_time,
                                                  @Field("energy") int energy,
                                                  @Field("checkName") int checkName);
    //删除设备
    @FormUrlEncoded
    @POST("api/Device/deviceDel")
    Observable<BaseBean<String>> deleteDevice(@Field("device_id") String device_id);

    //拍照搜题
    @Multipart
    @POST("image_search/submit_image_and_get_result_co/")
    Observable<BaseBean<AFTResult1Bean>> searchSubject(@PartMap Map<String, RequestBody> image);

    @POST("image_search/submit_image_and_get_result_co/")
    Observable<AFTBaseBean<AFTResult1Bean>> searchSubject(@Body MultipartBody multipartBody);
    //获取分享设置
    @POST("api/Other/shareInfo")
    Observable<BaseBean<ShareSettingBean>> getShareSetting();
    //修改分享设置
    @FormUrlEncoded
    @POST("api/Other/shareSet")
    Observable<BaseBean<String>> setShareSetting(@Field("is_anonymity") int is_anonymity,  //是否匿名
                                                 @Field("is_diy") int is_diy,  //是否定制底部文案
                                                 @Field("diy_words") String diy_words,  //定制底部文案
                                                 @Field("words_id") int words_id);  //默认底部文案
    //分享邮箱
    @FormUrlEncoded
    @POST("api/Other/mailboxAdd")
    Observable<BaseBean<ShareEmailBean>> sharePrinter(@Field("expire") int expire,  //过期时间
                                                      @Field("share_app") int share_app);
    //邮件列表
    @FormUrlEncoded
    @POST("api/Other/mailboxList")
    Observable<BaseBean<List<EmailBean>>> emailList(@Field("page") int page,
                                                    @Field("pageSize") int pageSize);
    //删除邮箱
    @FormUrlEncoded
    @POST("api/Other/mailboxDel")
    Observable<BaseBean<String>> deleteEmail(@Field("mailbox_id") int mailbox_id);

    //清空聊天
    @FormUrlEncoded
    @POST("api/Other/mailboxReplyDel")
    Observable<BaseBean<String>> clearHistory(@Field("mailbox_id") int mailbox_id,
                                              @Field("reply_id") int reply_id);
    //邮箱设置
    @FormUrlEncoded
    @POST("api/Other/mailboxInfo")
    Observable<BaseBean<EmailReplySettingBean>> getEmailReplySetting(@Field("mailbox_id") int mailbox_id);

    //聊天过程
    @FormUrlEncoded
    @POST("api/Other/mailboxReplyList")
    Observable<BaseBean<List<EmailReplyBean>>> getEmailReplyList(@Field("mailbox_id") int mailbox_id,
                                                                 @Field("page") int page,
                                                                 @Field("pageSize") int pageSize);
    //邮箱设置
    @FormUrlEncoded
    @POST("api/Other/mailboxSet")
    Observable<BaseBean<String>> setEmailReplySetting(@Field("mailbox_id") int mailbox_id,
                                              @Field("is_print") int is_print);

    //web分组列表
    @POST("api/Other/webList")
    Observable<BaseBean<List<PrintWebBean>>> webList();
    //web分组新增
    @FormUrlEncoded
    @POST("api/Other/webCategoryAdd")
    Observable<BaseBean<AddGroupBean>> addGroup(@Field("name") String name);
    //web分组删除
    @FormUrlEncoded
    @POST("api/Other/webCategoryDel")
    Observable<BaseBean<String>> deleteGroup(@Field("id") int id);
    //web收藏新增
    @FormUrlEncoded
    @POST("api/Other/websignAdd")
    Observable<BaseBean<WebItemBean>> addBookMark(@Field("url") String url,
                                                  @Field("name") String name);

    //web新增书签
    @FormUrlEncoded
    @POST("api/Other/webAdd")
    Observable<BaseBean<AddWebBean>> addWeb(@Field("category_id") int category_id,
                                            @Field("url") String url,
                                            @Field("name") String name);
    //web删除
    @FormUrlEncoded
    @POST("api/Other/webDel")
    Observable<BaseBean<String>> deleteWeb(@Field("id") int id);

    //名片夹列表
    @FormUrlEncoded
    @POST("api/Card/cardList")
    Observable<BaseBean<List<BusinessCardBean>>> cardList(@Field("page") int page,
                                                          @Field("pageSize") int pageSize);
    //名片创建
    @FormUrlEncoded
    @POST("api/Card/cardAdd")
    Observable<BaseBean<BusinessCardBean>> addCard(@Field("name") String name,
                                                   @Field("phone") String phone,
                                                   @Field("email") String email,
                                                   @Field("qq") String qq,
                                                   @Field("job") String job,
                                                   @Field("company") String company,
                                                   @Field("company_en") String company_en,
                                                   @Field("site") String site,
                                                   @Field("address") String address,
                                                   @Field("logo") String logo,
                                                   @Field("qrcode") String qrcode,
                                                   @Field("module") int module);
    //名片删除
    @FormUrlEncoded
    @POST("api/Card/cardDel")
    Observable<BaseBean<String>> deleteCard(@Field("id") int id);

    //名片修改
    @FormUrlEncoded
    @POST("api/Card/cardEdit")
    Observable<BaseBean<BusinessCardBean>> editCard(@Field("id") int id,
                                                    @Field("name") String name,
                                                    @Field("phone") String phone,
                                                    @Field("email") String email,
                                                    @Field("qq") String qq,
                                                    @Field("job") String job,
                                                    @Field("company") String company,
                                                    @Field("company_en") String company_en,
                                                    @Field("site") String site,
                                                    @Field("address") String address,
                                                    @Field("logo") String logo,
                                                    @Field("qrcode") String qrcode,
                                                    @Field("module") int module);

    //素材列表
    @FormUrlEncoded
    @POST("api/Material/materialList")
    Observable<BaseBean<List<MaterialBean>>> materialsList(@Field("keyword") String keyword,
                                                           @Field("tag") String tag,
                                                           @Field("author_id") int author_id,
                                                           @Field("page") int page,
                                                           @Field("pageSize") int pageSize);
    //素材列表标签
    @FormUrlEncoded
    @POST("api/Material/materialTagList")
    Observable<BaseBean<List<MaterialTagsBean>>> materialTagsList(@Field("keyword") String keyword,
                                                                  @Field("tag") String tag,
                                                                  @Field("author_id") int author_id,
                                                                  @Field("page") int page,
                                                                  @Field("pageSize") int pageSize);
    //查看所有标签
    @FormUrlEncoded
    @POST("api/Material/tagList")
    Observable<BaseBean<List<TagBean>>> materialTagList(@Field("is_hot") int is_hot, @Field("keyword") String keyword);
    //历史搜索标签
    @POST("api/Material/searchHistory")
    Observable<BaseBean<List<String>>> historyTagList();
    //素材点赞
    @FormUrlEncoded
    @POST("api/Material/materialLike")
    Observable<BaseBean<String>> materialZan(@Field("material_id") int material_id);
    //素材取消点赞
    @FormUrlEncoded
    @POST("api/Material/materialCancelLike")
    Observable<BaseBean<String>> materialCancelZan(@Field("material_id") int material_id);
    //素材采集
    @FormUrlEncoded
    @POST("api/Material/materialCollect")
    Observable<BaseBean<String>> materialCollect(@Field("material_id") int material_id, @Field("group_id") int group_id);
    //素材解除采集
    @FormUrlEncoded
    @POST("api/Material/materialCancelCollect")
    Observable<BaseBean<String>> materialCancelCollect(@Field("material_id") int material_id);
    //素材详情
    @FormUrlEncoded
    @POST("api/Material/materialDetail")
    Observable<BaseBean<MaterialBean>> materialDetail(@Field("material_id") int material_id);
    //素材打印
    @FormUrlEncoded
    @POST("api/Material/printAdd")
    Observable<BaseBean<String>> materialPrintAdd(@Field("material_id") int material_id);
    //申请素材
    @FormUrlEncoded
    @POST("api/Material/materialAdd")
    Observable<BaseBean<String>> materialApply(@Field("intro") String intro,
                                               @Field("images") String images,
                                               @Field("tag") String tag);
    //举报素材
    @FormUrlEncoded
    @POST("api/Material/report")
    Observable<BaseBean<String>> report2(@Field("material_id") int material_id,
                                        @Field("type") String type,
                                        @Field("remark") String remark);
    //举报关键词
    @POST("api/Material/reportTypeList")
    Observable<BaseBean<List<String>>> reportTypeList2();

    //素材收藏列表
    @POST("api/Material/collectList")
    Observable<BaseBean<List<CollectionBean>>> collectionList();
    //创建素材分组
    @FormUrlEncoded
    @POST("api/Material/groupAdd")
    Observable<BaseBean<MaterialGroupBean>> createGroup(@Field("name") String name);

    //素材分组列表
    @POST("api/Material/collectList")
    Observable<BaseBean<List<MaterialGroupBean>>> materialGroupList();

    //删除素材分组
    @FormUrlEncoded
    @POST("api/Material/groupDel")
    Observable<BaseBean<Object>> delGroup(@Field("id") int id);

    //编辑素材分组
    @FormUrlEncoded
    @POST("api/Material/groupEdit")
    Observable<BaseBean<Object>> editGroup(@Field("id") int id,
                                           @Field("name") String name,
                                           @Field("is_top") int is_top);

    //删除素材分组图片
    @FormUrlEncoded
    @POST("api/Material/groupImageDel")
    Observable<BaseBean<Object>> delGroupImages(@Field("id") int id,
                                           @Field("url") String url);

    //订阅号列表
    @FormUrlEncoded
    @POST("api/Subscribe/subscribeList")
    Observable<BaseBean<List<SubScribeBean>>> subscribeList(@Field("keyword") String keyword,
                                                               @Field("author_id") int author_id,
                                                               @Field("attention_id") int attention_id,
                                                               @Field("status") int status,
                                                               @Field("page") int page,
                                                               @Field("pageSize") int pageSize);
    //订阅号列表
    @FormUrlEncoded
    @POST("api/Subscribe/subscribeList")
    Observable<BaseBean<List<SubScribeBean>>> subscribeList(@Field("keyword") String keyword,
                                                            @Field("author_id") String author_id,
                                                            @Field("attention_id") String attention_id,
                                                            @Field("status") int status,
                                                            @Field("page") int page,
                                                            @Field("pageSize") int pageSize);
    //订阅标签列表
    @FormUrlEncoded
    @POST("api/Subscribe/tagList")
    Observable<BaseBean<List<TagBean>>> tagList(@Field("is_hot") int is_hot);
    //订阅列表
    @FormUrlEncoded
    @POST("api/Subscribe/messageList")
    Observable<BaseBean<List<SubscribeContentBean>>> subscribesList(@Field("keyword") String keyword,
                                                                    @Field("tag") String tag,
                                                                    @Field("subscribe_id") int subscribe_id,
                                                                    @Field("page") int page,
                                                                    @Field("pageSize") int pageSize,
                                                                    @Field("is_subscribe") int is_subscribe);

    //订阅发布内容
    @FormUrlEncoded
    @POST("api/Subscribe/messageAdd")
    Observable<BaseBean<String>> sendSubscribe(@Field("subscribe_id") int subscribe_id,
                                               @Field("image") String image);

    //订阅我的申请
    @FormUrlEncoded
    @POST("api/Subscribe/subscribeApply")
    Observable<BaseBean<String>> subscribeApply(@Field("logo") String logo,
                                                @Field("name") String name,
                                                @Field("head") String head,
                                                @Field("tag") String tag,
                                                @Field("intro") String intro);

    //订阅申请
    @FormUrlEncoded
    @POST("api/Subscribe/userSubscribe")
    Observable<BaseBean<String>> subscribe(@Field("subscribe_id") int subscribe_id);

    //取消订阅申请
    @FormUrlEncoded
    @POST("api/Subscribe/userCancelSubscribe")
    Observable<BaseBean<String>> cancelSubscribe(@Field("subscribe_id") int subscribe_id);

    //订阅点赞
    @FormUrlEncoded
    @POST("api/Subscribe/messageLike")
    Observable<BaseBean<String>> subscribeZan(@Field("message_id") int message_id);

    //订阅取消点赞
    @FormUrlEncoded
    @POST("api/Subscribe/messageCancelLike")
    Observable<BaseBean<String>> subscribeCancelZan(@Field("message_id") int message_id);

    //订阅详情
    @FormUrlEncoded
    @POST("api/Subscribe/messageDetail")
    Observable<BaseBean<SubscribeContentBean>> subscribeDetail(@Field("message_id") int message_id);

    //订阅回复列表
    @FormUrlEncoded
    @POST("api/Subscribe/commentList")
    Observable<BaseBean<List<SubscribeReplyBean>>> replyList(@Field("message_id") int message_id,
                                                             @Field("page") int page,
                                                             @Field("pageSize") int pageSize);

    //回复点赞
    @FormUrlEncoded
    @POST("api/Subscribe/commentLike")
    Observable<BaseBean<String>> replyZan(@Field("comment_id") int comment_id);

    //回复取消点赞
    @FormUrlEncoded
    @POST("api/Subscribe/commentCancelLike")
    Observable<BaseBean<String>> replyCancelZan(@Field("comment_id") int comment_id);

    //投诉关键词
    @POST("api/Subscribe/reportTypeList")
    Observable<BaseBean<List<String>>> reportTypeList();

    //订阅打印
    @FormUrlEncoded
    @POST("api/Subscribe/printAdd")
    Observable<BaseBean<String>> subscribePrintAdd(@Field("message_id") int message_id);

    //订阅评论
    @FormUrlEncoded
    @POST("api/Subscribe/commentAdd")
    Observable<BaseBean<String>> subscribeReply(@Field("message_id") int message_id,
                                                @Field("content") String content);

    //订阅举报
    @FormUrlEncoded
    @POST("api/Subscribe/report")
    Observable<BaseBean<String>> report(@Field("message_id") int message_id,
                                        @Field("type") String type,
                                        @Field("remark") String remark);
}
