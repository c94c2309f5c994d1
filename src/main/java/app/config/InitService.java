/*
 * Retrofit description of the init call: a form-encoded POST that carries the signed payload in
 * one data field and returns a CommonResp.
 */
package app.config;

import com.taotao.utils.http.model.CommonResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InitService {

    @FormUrlEncoded
    @POST("common_v2/init")
    Call<CommonResp> initCommon(@Field("data") String data);

}
