/*
 * Declares the Retrofit endpoints as RxJava Observables of BaseResponse, together with base-URL
 * constants for each environment and the path and version constants. DataSource.createApi builds
 * the implementation through NetworkManager, so the relative paths resolve against whichever base
 * URL that manager holds. The three GET methods turn their maps into query parameters.
 */
package com.lorrera.http;

import com.xujl.fastlib.http.BaseResponse;
import com.lorrera.entity.NearbyOilEntity;
import com.lorrera.entity.NearbyOilLevelEntity;
import com.lorrera.entity.UpdateInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {
    //正式环境
    String NORMAL_URL = "https://api.company.example/";
    //预发布环境
    String UAT_URL = "https://api-uat.company.example/";
    //测试环境
    String TEST_URL = "https://api-test.company.example/";
    //开发环境
    String DEV_URL = "http://gateway-dev.company.example:9100/";
    //下载
    String DOWNLOAD_URL = "authority-api/file/";
    //接口版本号
    String VERSION = "v1";

    /**
     * 查询版本更新信息
     */
    @GET("filereso-api/deployApp/getLastVersion")
    Observable<BaseResponse<UpdateInfo>> queryUpdateInfo(@QueryMap Map<String, Object> param);

    /**
     * 查询站点信息
     */
    @GET("oil-api/api/v1/oil/queStation")
    Observable<BaseResponse<List<NearbyOilEntity>>> queryStationInfo(@QueryMap Map<String, Object> param);

    /**
     * 查询所有油品类型
     */
    @GET("oil-api/api/v1/oil/findAllOilType")
    Observable<BaseResponse<List<NearbyOilLevelEntity>>> findAllOilType(@QueryMap Map<String, Object> param);

    /**
     * 查询地址
     */
    @FormUrlEncoded
    @POST("api/data-view/public/address/parent-code")
    Observable<BaseResponse<Object>> queryAddressList(@FieldMap Map<String, Object> param);

}
