/*
 * Collects request helpers around one lazily created instance: building the ApiService, turning
 * objects or image files into request bodies, and logging out. Logging out runs in a fixed order:
 * the stored token is emptied first, then CacheManager reloads from preferences, and only then are
 * the headers rebuilt, so Authorization disappears.
 */
package com.lorrera.http;

import com.google.gson.Gson;
import com.xujl.fastlib.http.NetworkManager;
import com.xujl.fastlib.utils.SpHelper;
import com.lorrera.consts.SpName;
import com.lorrera.entity.UserInfoEntity;
import com.lorrera.manager.CacheManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DataSource {

    private DataSource() {
    }

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily under the JVM's class-initialization lock.
     */
    private static class Holder {
        private static final DataSource INSTANCE = new DataSource();
    }

    public static DataSource getInstance() {
        return Holder.INSTANCE;
    }

    public static ApiService createApi() {
        return NetworkManager.getInstance().create(ApiService.class);
    }

    public static RequestBody createBody(Object object) {
        // Serializes any object with a new Gson into a UTF-8 JSON body;
        // RequestCommonParams.Builder.body sends its map through here.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(object));
    }

    public static RequestBody createUploadPicBody(String imgPath) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(imgPath);
        builder.addFormDataPart("uploadFile", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        return builder.build();
    }
    public void saveUserInfo(UserInfoEntity userInfoEntity){
    }
    /**
     * 退出登录
     *
     */

    public void exitLogin(){
        // Token and pwd are overwritten with empty strings, so the following init reads an empty
        // token and isLogin then returns false.
        SpHelper.getInstance().edit().putString(SpName.TOKEN,"").putString(SpName.PWD,"").commit();
        CacheManager.getInstance().init();
        NetworkManager.getInstance().setHeaders(RequestCommonParams.createHeaders());
    }
}
