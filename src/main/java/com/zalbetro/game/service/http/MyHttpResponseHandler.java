/*
 * Turns JSON replies from the async HTTP client into result beans and delivers them by reflection
 * to a method named refreshMethod on the context object. onStart and onFinish show and hide a
 * loading dialog keyed by that method name, except for three names. onSuccess switches on the
 * reply's "opcode" field: some codes reach the refresh method, some only show a toast, and the
 * rest become an exception. Every error caught in onSuccess ends in a call to
 * showErrorMessage(Integer, String) on the same context.
 */
package com.zalbetro.game.service.http;

import com.zalbetro.game.service.utils.DialogUtils;
import com.zalbetro.game.service.utils.JsonUtils;
import com.zalbetro.game.service.utils.ReflectUtils;
import com.zalbetro.game.service.utils.SessionUtils;
import com.zalbetro.game.service.utils.SignUtil;
import com.zalbetro.game.service.utils.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Httpresponse 返回（自定义）内容控件
 */
public class MyHttpResponseHandler extends JsonHttpResponseHandler {

    /**
     * Receives every reflective call and is passed to DialogUtils; its runtime class name also
     * chooses behaviour for opcode 7000 and for connection failures.
     */
    private Object context = null;
    private Class<?> resultCls = null;
    private String refreshMethod = null;
    /**
     * Kept in a field so the catch block can report it; if reading the opcode fails, the value
     * from an earlier reply (0 at first) is reported.
     */
    private int opcode; //执行结果编号
    private static final int HTTP_SUCCESS = 0; //接收到成功执行后返回的编号
    private static final String OPCODE = "opcode";
    private static final String REASON = "reason";
    private static final String ERROR = "showErrorMessage";

    /**
     * 实例化返回
     *
     * @param context     上下文（内容）
     * @param resultCls   返回结果类型
     * @param refreshMethod 刷新回调方法名
     */
    public MyHttpResponseHandler(Object context, Class<?> resultCls, String refreshMethod) {
        this.context = context;
        this.resultCls = resultCls;
        this.refreshMethod = refreshMethod;
    }

    /**
     * （重写）设置 提交请求实现加载条显示
     * 实现获取简单加载条提示 进行加载设置
     *
     */
    @Override
    public void onStart() {
        try {
            // Requests for these three refresh names show no loading dialog; any exception from
            // showing it is swallowed.
            if (!"init".equals(refreshMethod) && !"refreshSearchGameList".equals(refreshMethod)
                    && !"refreshSaveGamePackName".equals(refreshMethod)) {
                DialogUtils.showLoading(context, refreshMethod);
            }
        } catch (Exception e) {
        }

    }

    /**
     * （重写）设置 完成请求后销毁加载条
     */
    @Override
    public void onFinish() {
        // This exclusion list must match onStart's, so a dialog is dismissed only for the requests
        // that showed one.
        if (!"init".equals(refreshMethod) && !"refreshSearchGameList".equals(refreshMethod)
                && !"refreshSaveGamePackName".equals(refreshMethod)) {
            DialogUtils.dismissLoading(refreshMethod);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {

            // A reply without an "opcode" key throws here and goes straight to showErrorMessage.
            opcode = response.getInt(OPCODE);

            // Codes 0, 1, 6028, 6032, 6034 and 6035 all take the same route, so one refresh method
            // receives both success and these failure beans and has to tell them apart itself.
            switch (opcode) {
                case HTTP_SUCCESS:
                    // The whole reply, not just a data field, is parsed into resultCls, working on
                    // a new JSONObject built from its text.
                    JSONObject jsonObject1 = new JSONObject(response.toString());
                    Object obj = JsonUtils.parserJSONObject(jsonObject1, resultCls);
                    //采用反射刷新后台传来的接口内容
                    ReflectUtils.invokeMethod(context, refreshMethod, obj, resultCls);
                    break;

                case 1://失败
                    JSONObject jsonObject00 = new JSONObject(response.toString());
                    Object obj00 = JsonUtils.parserJSONObject(jsonObject00, resultCls);
                    //采用反射刷新后台传来的接口内容
                    ReflectUtils.invokeMethod(context, refreshMethod, obj00, resultCls);
                    break;

                case 6028://修改提现接口，已经重复提交提现申请
                    JSONObject jsonObject2 = new JSONObject(response.toString());
                    Object obj2 = JsonUtils.parserJSONObject(jsonObject2, resultCls);
                    //采用反射刷新后台传来的接口内容
                    ReflectUtils.invokeMethod(context, refreshMethod, obj2, resultCls);
                    break;

                // The stored session and account are cleared first; the thrown reason then reaches
                // showErrorMessage with opcode 6002.
                case 6002: //未登录
                    SessionUtils.clearSession();
                    SessionUtils.putUserAccount("");
                    SessionUtils.clearAll();
                    throw new JSONException(response.getString(REASON));

                // Codes 2002 and 9999 only show the server's reason as a toast, and the context
                // gets no callback.
                case 2002:
                    ToastUtils.custom(response.getString(REASON));
                    break;

                case 6032:
                    JSONObject jsonObject3 = new JSONObject(response.toString());
                    Object obj3 = JsonUtils.parserJSONObject(jsonObject3, resultCls);
                    //采用反射刷新后台传来的接口内容
                    ReflectUtils.invokeMethod(context, refreshMethod, obj3, resultCls);
                    break;

                case 6034:
                    JSONObject jsonObject4 = new JSONObject(response.toString());
                    Object obj4 = JsonUtils.parserJSONObject(jsonObject4, resultCls);
                    //采用反射刷新后台传来的接口内容
                    ReflectUtils.invokeMethod(context, refreshMethod, obj4, resultCls);
                    break;
                case 6035:
                    JSONObject jsonObject5 = new JSONObject(response.toString());
                    Object obj5 = JsonUtils.parserJSONObject(jsonObject5, resultCls);
                    //采用反射刷新后台传来的接口内容
                    ReflectUtils.invokeMethod(context, refreshMethod, obj5, resultCls);
                    break;
                case 7000://渠道包更新
                    // Only this holder class receives the 7000 reply as a bean; any other context
                    // sees just the reason as a toast.
                    if (context.getClass().getName().equals("com.zalbetro.game.ui.holder.QudaoDownloadHolder")) {
                        JSONObject jsonObject6 = new JSONObject(response.toString());
                        Object obj6 = JsonUtils.parserJSONObject(jsonObject6, resultCls);
                        //采用反射刷新后台传来的接口内容
                        ReflectUtils.invokeMethod(context, refreshMethod, obj6, resultCls);
                    } else {
                        ToastUtils.custom(response.getString(REASON));
                    }
                    break;
                case 9999:
                    ToastUtils.custom(response.getString(REASON));
                    break;
                // Any other code, for example 5000, throws with the server's reason and is
                // reported as showErrorMessage(5000, reason).
                default:
                    throw new JSONException(response.getString(REASON));
            }
        } catch (Exception e) {
            // 采用反射显示错误信息
            ReflectUtils.invokeMethod(context, ERROR, opcode, e.getMessage(), Integer.class, String.class);

        }
    }


    /**
     * 重写 失败后发送返回信息
     */
    @Override
    public void onFailure(Throwable throwable, String error) {
        // All three branches show the same error dialog; only a ConnectException also calls the
        // refresh method with null for the holder class, so that class must accept a null bean.
        if (throwable instanceof ConnectException) {
            DialogUtils.showError(context);
            if (context.getClass().getName().equals("com.zalbetro.game.ui.holder.QudaoDownloadHolder")) {
                ReflectUtils.invokeMethod(context, refreshMethod, null, resultCls);//发送失败消息
            }
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof SocketException) {
            DialogUtils.showError(context);

        } else {
            DialogUtils.showError(context);
        }
    }

    /**
     * 读取参数并拼接 Map字典 待签名字符串（结果未使用）
     *
     * @param params 待签名字典
     */
    public void getSign(Map<String, String> params) {
        // The three values are read into locals only, and the method returns nothing and changes
        // no field.
        String userAccount = params.get("userAccount");//获取账户内容
        String passWord = params.get("passWord");//获取密码内容
        String timestamp = params.get("timestamp");//获取当前时间戳
        // The link string is built from the whole map, including the three keys read above.
        String preStr = SignUtil.createLinkString(params);
    }
}
