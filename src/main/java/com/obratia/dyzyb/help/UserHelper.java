/*
 * Keeps the signed-in account and the customer-service record as JSON strings in preferences,
 * converting both ways with GsonUtils. Login state is derived rather than stored: a user counts as
 * logged in when the saved account's key passes ValidateUtils.isValidate. login and loginOut pair
 * changes to the stored account with setting or deleting the push alias. syncCurrentUserInfo
 * merges incoming profile data with locally kept credentials and passes the result to the chat
 * module. The single-field save helpers read, modify and rewrite the whole stored object.
 */
package com.obratia.dyzyb.help;

import android.content.Context;

import com.example.havi.bean.HyChatUser;
import com.example.havi.helper.ChatHelper;
import com.obratia.dyzyb.push.JPushHelper;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.utils.LogUtil;
import com.obratia.dyzyb.utils.PreferenceSettings;
import com.obratia.dyzyb.utils.ValidateUtils;

public class UserHelper {

    //当前账号信息
    private static final String CURRENT_USER_INFO = "current_user_info";
    private static final String CURRENT_KeFuInfo_INFO ="current_ke_fu_info";

    //检查去登录
    public static boolean checkGoLogin(Context context) {
        if (isLogin()) {
            return false;
        } else {
            return true;
        }
    }

    //登录
    public static void login(UserBean userbean) {
        //保存登录账号信息
        saveCurrentUserInfo(userbean);
        // Runs after the save so that getUser reads back the push id that was just stored.
        JPushHelper.setAlias(UserHelper.getUser().getPush_id());
    }


    //退出登录
    public static void loginOut() {
        //更改登录信息
        clearCurrentUserInfo();
        JPushHelper.delAlias();
    }



    public static boolean isLogin(){
        return ValidateUtils.isValidate(UserHelper.getCurrentToken());
    }

    public static void saveCurrentUserInfo(UserBean userinfo){
        LogUtil.e("Wang", "保存的登录信息");
        PreferenceSettings.setString(CURRENT_USER_INFO, GsonUtils.serializedToJson(userinfo));
    }

    public static void syncCurrentUserInfo(UserBean userinfo){
        LogUtil.e("Wang", "同步个人信息");
        UserBean oldUser = getUser();
        if (oldUser == null) {
            return;
        }
        // The key, push id and chat credentials are carried over from the stored account, so the
        // overwrite below keeps the token that isLogin checks and the chat login data.
        userinfo.setKey(oldUser.getKey());
        userinfo.setPush_id(oldUser.getPush_id());

        userinfo.setChat_id(oldUser.getChat_id());
        userinfo.setChat_pwd(oldUser.getChat_pwd());

        PreferenceSettings.setString(CURRENT_USER_INFO, GsonUtils.serializedToJson(userinfo));

        HyChatUser hyChatUser = new HyChatUser();
        hyChatUser.setAvatar(userinfo.getMember_avatar());
        hyChatUser.setChatPassword(userinfo.getChat_pwd());
        hyChatUser.setChatUserName(userinfo.getTruename());
        hyChatUser.setNickName(userinfo.getTruename());
        hyChatUser.setChatId(userinfo.getChat_id());
        // Appending an empty string turns the member id into the String that setUserId takes.
        hyChatUser.setUserId(userinfo.getMember_id()+"");
        ChatHelper.getInstance().syncChatUserInfo(hyChatUser);
    }

    public static void saveAvatar(String avatar){
        // Reads, modifies and rewrites the whole stored object; with nothing stored, this writes a
        // fresh UserBean that holds only the avatar.
        UserBean userbean = getUser();
        userbean.setMember_avatar(avatar);
        PreferenceSettings.setString(CURRENT_USER_INFO, GsonUtils.serializedToJson(userbean));
    }

    public static void saveUserName(String name){
        UserBean userbean = getUser();
        userbean.setMember_name(name);
        PreferenceSettings.setString(CURRENT_USER_INFO, GsonUtils.serializedToJson(userbean));
    }

    public static void saveUserMobile(String mobile){
        UserBean userbean = getUser();
        userbean.setMember_mobile(mobile);
        PreferenceSettings.setString(CURRENT_USER_INFO, GsonUtils.serializedToJson(userbean));
    }

    public static UserBean getUser() {
        String json = PreferenceSettings.getString(CURRENT_USER_INFO, "");
        UserBean userbean = GsonUtils.jsonToBean(json, UserBean.class);
        // A null parse result is replaced by an empty UserBean, so this method never returns null.
        if (userbean == null) {
            userbean = new UserBean();
        }

        return userbean;
    }

    public static String getCurrentToken() {
        UserBean info = getUser();
        if (info == null) {
            return "";
        }
        return info.getKey();
    }


    public static int getIsRenZhen() {
        UserBean info = getUser();
        if (info == null) {
            return 0;
        }
        return info.getIs_approve();
    }

    public static int getIsBank() {
        UserBean info = getUser();
        if (info == null) {
            return 0;
        }
        return info.getIs_bank();
    }

    public static void clearCurrentUserInfo() {
        // Clears the account by storing an empty string rather than removing the preference key.
        PreferenceSettings.setString(CURRENT_USER_INFO, "");
    }

    public static void saveKeFuUserInfo(ServiceBean serviceBean){
        LogUtil.e("frank", "保存的登录信息:  " + GsonUtils.serializedToJson(serviceBean));
        PreferenceSettings.setString(CURRENT_KeFuInfo_INFO, GsonUtils.serializedToJson(serviceBean));
    }

    public static ServiceBean getKeFuInfo(){
        String json = PreferenceSettings.getString(CURRENT_KeFuInfo_INFO, "");
        ServiceBean serviceBean = GsonUtils.jsonToBean(json,ServiceBean.class);
        // Same null fallback as getUser, so callers always receive a ServiceBean.
        if (serviceBean == null) {
            serviceBean = new ServiceBean();
        }
        return serviceBean;
    }


}
