/*
 * Builds signed request URLs. convertParamMap reads an OkHttp request's query parameters, keeps
 * those with a non-empty value and hands them to getSignUrl. getSignUrl adds a timestamp, appends
 * the sorted, URL-encoded pairs to the base URL and finishes with a sign parameter from
 * getOnlySignData. getOnlySignData joins the same sorted pairs unencoded, appends the key and
 * returns an MD5 digest. The parameter map is shared between the two methods, so getSignUrl's
 * timestamp is reused when signing. createLinkString joins sorted pairs the same way, with no
 * encoding or signing.
 */
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import cn.droidlover.xdroidmvp.log.XLog;

import com.shove.security.Encrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

import org.apache.commons.lang3.StringUtils;

public class EncryptUtil {

    /**
     * Returns the signed URL, or "" if UTF-8 encoding fails; for example ?a=1&b= signs and sends
     * only a plus timestamp.
     */
    public static String convertParamMap(Request request, String url, String key) {
        Set<String> set = request.url().queryParameterNames();
        Map<String, String> map = new HashMap<>();
        Log.d("http:", url);
        for (String name : set) {
            map.put(name, StringUtils.isEmpty(request.url().queryParameter(name)) ? "" : request.url().queryParameter(name));
        }
        try {
            for (String name : map.keySet()) {
                if (map.get(name) == null) {
                    map.put(name, "");
                }
            }
            // Empty parameters are left out of both the rebuilt URL and the signature, so both are
            // built from the same set.
            Map<String, String> nonEmptyParams = new HashMap<>();
            for (String name : map.keySet()) {
                if (!StringUtils.isEmpty(map.get(name))) {
                    nonEmptyParams.put(name, map.get(name));
                }
            }

            url = getSignUrl(url, key, nonEmptyParams);
            Log.d("http:", url);
            return url;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取摘要签名 URL，附 timestamp, sign 参数<br/>
     * 注意：此方法会修改参数 parameters 的内容，后者需具备可变长性。
     *
     * @param urlBase    未经编码的 URL 模板
     * @param signKey    用于摘要签名的 Key，即，俗称的 MD5加盐
     * @param parameters URL 参数
     * @return 带有 timestamp, sign 的参数
     * @throws UnsupportedEncodingException
     */
    public static String getSignUrl(String urlBase,
                                    String signKey,
                                    Map<String, String> parameters) throws UnsupportedEncodingException {
        // sign and timestamp are reserved because this method adds them itself.
        if (parameters.containsKey("sign") || parameters.containsKey("timestamp")) {
            throw new RuntimeException("在使用 com.shove.gateways.GeneralRestGateway.buildUrl 方法构建通用 REST 接口 Url 时，不能使用 sign, timestamp 此保留字作为参数名。");
        }
        if (StringUtils.isBlank(signKey)) {
            throw new RuntimeException("在使用 com.shove.gateways.GeneralRestGateway.buildUrl 方法构建通用 REST 接口 Url 时，必须提供一个用于摘要签名用的 key (俗称 MD5 加盐)。");
        }
        // The timestamp goes into the caller's map so getOnlySignData finds it and does not make a
        // second, different one; the map must therefore be mutable.
        parameters.put("timestamp", String.valueOf(System.currentTimeMillis()));
        ArrayList<String> parameterNames = new ArrayList<String>(parameters.keySet());
        // Sorting by name in String order makes the URL and the signed string list pairs in the
        // same order.
        Collections.sort(parameterNames);
        if (!urlBase.endsWith("?") && !urlBase.endsWith("&")) {
            urlBase += (urlBase.indexOf("?") == -1 ? "?" : "&");
        }
        for (int i = 0; i < parameters.size(); i++) {
            String _key = parameterNames.get(i);
            String _value = parameters.get(_key);
            XLog.d(EncryptUtil.class.getSimpleName(), _key + " = " + _value);
            // Values are URL-encoded in the URL but signed raw in getOnlySignData.
            urlBase += (_key + "=" + URLEncoder.encode(_value, "utf-8"));
            if (i < (parameters.size() - 1)) {
                urlBase += "&";
            }
        }
        String signData = getOnlySignData(signKey, parameters);
        return urlBase + "&sign=" + signData;
    }

    public static String getOnlySignData(String signKey,
                                         Map<String, String> parameters) throws UnsupportedEncodingException {
        if (parameters.containsKey("sign")) {
            throw new RuntimeException("在使用 com.shove.gateways.GeneralRestGateway.buildUrl 方法构建通用 REST 接口 Url 时，不能使用 sign, timestamp 此保留字作为参数名。");
        }
        if (StringUtils.isBlank(signKey)) {
            throw new RuntimeException("在使用 com.shove.gateways.GeneralRestGateway.buildUrl 方法构建通用 REST 接口 Url 时，必须提供一个用于摘要签名用的 key (俗称 MD5 加盐)。");
        }
        // This only adds a timestamp when the method is called directly; through getSignUrl the
        // timestamp is already there.
        if (!parameters.containsKey("timestamp")) {
            parameters.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        ArrayList<String> parameterNames = new ArrayList<String>(parameters.keySet());
        Collections.sort(parameterNames);
        String signData = "";
        for (int i = 0; i < parameters.size(); i++) {
            String _key = parameterNames.get(i);
            String _value = parameters.get(_key);
            // For userId, password, newPwd and confirmPwd, the signed value is the 3DES-decrypted
            // text, while the URL carries the value as given.
            if(Arrays.asList("userId,password,newPwd,confirmPwd".split(",")).contains(_key)){
                signData += (_key + "=" + Encrypt.decrypt3DES(_value, NormalXApi.DESKey));
            } else {
                signData += (_key + "=" + _value);
            }
            if (i < (parameters.size() - 1)) {
                signData += "&";
            }
        }
        // The key follows the last pair with no separator: a=1&timestamp=5 plus key K becomes
        // "a=1&timestamp=5K" before hashing.
        signData += signKey;
        return Encrypt.MD5(signData, "utf-8");
    }

    /**
     * 把数组所有元素排序，并按照“参数=参数值”的模式用“&”字符拼接成字符串
     * @param params 需要排序并参与字符拼接的参数组
     * @return 拼接后字符串
     */
    public static String createLinkString(Map<String, String> params) {

        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);

        String prestr = "";

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);

            if (i == keys.size() - 1) {//拼接时，不包括最后一个&字符
                // A null value is written as the text "null" by string concatenation.
                prestr = prestr + key + "=" + value;
            } else {
                prestr = prestr + key + "=" + value + "&";
            }
        }

        return prestr;
    }
}
