package app.config;

import okhttp3.d0_2;

import q4.t_2;

public interface ConfigService {

    @q4.f_2("/index.php/Admin/Config/api")
    o4.b_2<d0_2> fetchAppConfig(@t_2("package") String packageName, @t_2("key") String configKey);

}
