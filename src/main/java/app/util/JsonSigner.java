/*
 * Serializes a parameter map to JSON text and passes it to HashUtil.hash; a null or empty map
 * yields null.
 */
package app.util;

import java.util.Map;

import org.json.JSONObject;

public class JsonSigner {
    public static String computeSignature(Map<String, Object> params) {
        if (params == null || params.size() == 0)
            return null;
        JSONObject jsonObject = new JSONObject(params);
        return HashUtil.hash(jsonObject.toString());
    }
}
