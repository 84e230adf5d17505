/*
 * Turns calls on the IHttpService interface into asynchronous POST requests through a dynamic
 * proxy. getHttpProxy creates the proxy once; each call passes through HttpInvocationHandler,
 * which reads the method's @HttpRequest annotation to name the parameters, picks the base address
 * via baseUrl and posts with the one shared AsyncHttpClient. The response goes to
 * MyHttpResponseHandler with the call's first argument, so results reach the caller only through
 * that callback.
 */
package com.zalbetro.game.service.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zalbetro.game.service.http.HttpRequest;
import com.zalbetro.game.service.http.IHttpService;
import com.zalbetro.game.service.http.MyHttpResponseHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * IHttpService 的实现：调用 m(target, uri, 参数...) 时，按 @HttpRequest.arguments 的名称把参数
 * POST 到 baseURL + uri，结果由 MyHttpResponseHandler 回调到 target 的 refreshMethod。
 * The Java system property "game.baseUrl" (e.g. http://127.0.0.1:8080), when set, takes the place
 * of the annotation's baseURL.
 */
public class ProxyUtils {

    /** 覆盖服务器地址的系统属性 */
    public static final String BASE_URL_PROPERTY = "game.baseUrl";

    private static AsyncHttpClient client;
    private static IHttpService httpProxy;

    /**
     * Synchronized so concurrent first calls create a single proxy; later calls return the same
     * instance.
     */
    public static synchronized IHttpService getHttpProxy() {
        if (httpProxy == null) {
            httpProxy = (IHttpService) Proxy.newProxyInstance(IHttpService.class.getClassLoader(),
                    new Class<?>[]{IHttpService.class}, new HttpInvocationHandler());
        }
        return httpProxy;
    }

    private static synchronized AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        return client;
    }

    /**
     * The annotation's baseURL, or game.baseUrl when that is set.
     */
    private static String baseUrl(String annotated) {
        String override = System.getProperty(BASE_URL_PROPERTY);
        // An empty property counts as unset.
        return override == null || override.isEmpty() ? annotated : override;
    }

    private static class HttpInvocationHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            HttpRequest request = method.getAnnotation(HttpRequest.class);
            // Each IHttpService method must carry @HttpRequest and take the target, then the uri,
            // then one value per name in arguments, in that order.
            Object target = args[0];
            String uri = String.valueOf(args[1]);
            String[] names = request.arguments();
            RequestParams params = new RequestParams();
            for (int i = 0; i < names.length; i++) {
                // Value i belongs to names[i] after the two leading arguments; nulls are left out
                // so the server sees the parameter as absent, and other values are sent as their
                // String.valueOf text.
                Object value = args[i + 2];
                if (value != null) {
                    params.put(names[i], String.valueOf(value));
                }
            }
            // Base and uri are joined as they are, so the separator between them must come from
            // one of the two.
            getClient().post(baseUrl(request.baseURL()) + uri, params,
                    new MyHttpResponseHandler(target, request.resultClass(), request.refreshMethod()));
            // The post is asynchronous, so the proxied call returns at once with no result.
            return null;
        }
    }
}
