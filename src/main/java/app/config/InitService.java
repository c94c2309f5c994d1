package app.config;

import com.taotao.utils.http.model.CommonResp;

import q4.e_2;
import q4.o_2;

public interface InitService {

    @e_2
    @o_2("common_v2/init")
    o4.b_2<CommonResp> initCommon(@q4.c_2("data") String data);

}
