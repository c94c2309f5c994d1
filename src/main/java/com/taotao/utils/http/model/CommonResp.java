package com.taotao.utils.http.model;

/**
 * The init server's answer: {"code":200,"msg":"...","data":{"commonCode":"1"}}.
 */
public class CommonResp {
    private int code;
    private String msg;
    private Data data;

    public boolean isSuccessful() {
        return code == 200;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String commonCode;

        public String getCommonCode() {
            return commonCode;
        }
    }
}
