/*
 * Retrofit description of the config endpoint: a GET with package and key query parameters that
 * returns the raw body AppConfigManager parses by hand.
 */
package app.config;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigService {

    @GET("/index.php/Admin/Config/api")
    Call<ResponseBody> fetchAppConfig(@Query("package") String packageName, @Query("key") String configKey);

}
