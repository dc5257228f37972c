/*
 * Stand-in for the JsBridge library (com.apkfuns.jsbridge, not on Maven Central). injectJs gives
 * the page a window.<module>.<method>(...) function per @JSBridgeMethod; a call reaches the app
 * as prompt("<protocol>://<module>.<method>?<JSON array of arguments>"), which callJsPrompt
 * decodes and runs: JSON objects become JBMap, numbers and strings pass as they are, and page
 * functions become JBCallback (apply calls them back through evaluateJavascript).
 */
package com.apkfuns.jsbridge;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class JsBridge {
    private static final String TAG = "JsBridge";

    private final String protocol;
    private final List<JsModule> modules = new ArrayList<>();
    private WebView webView;

    private JsBridge(String protocol, List<JsModule> modules) {
        this.protocol = protocol;
        this.modules.addAll(modules);
    }

    /** A bridge with the modules JsBridgeConfig names. */
    public static JsBridge loadModule() {
        JsBridgeConfig config = JsBridgeConfig.getSetting();
        List<JsModule> list = new ArrayList<>();
        for (Class<? extends JsModule> c : config.defaultModules) {
            try {
                list.add(c.getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                Log.w(TAG, "cannot create module " + c, e);
            }
        }
        return new JsBridge(config.protocol, list);
    }

    /** Defines the module functions in the page (call from onPageFinished/onProgressChanged). */
    public void injectJs(WebView webView) {
        this.webView = webView;
        StringBuilder js = new StringBuilder("javascript:(function(){");
        js.append("window.__jsbridge_cbs=window.__jsbridge_cbs||{};window.__jsbridge_n=window.__jsbridge_n||0;");
        js.append("function __call(m,f,a){var args=[];for(var i=0;i<a.length;i++){var v=a[i];")
                .append("if(typeof v==='function'){var id='cb'+(++window.__jsbridge_n);window.__jsbridge_cbs[id]=v;args.push({'__cb':id});}")
                .append("else{args.push(v);}}")
                .append("return prompt('").append(protocol).append("://'+m+'.'+f+'?'+JSON.stringify(args));}");
        for (JsModule module : modules) {
            module.setWebView(webView);
            String name = module.getModuleName();
            js.append("window['").append(name).append("']=window['").append(name).append("']||{};");
            for (Method method : module.getClass().getMethods()) {
                if (method.getAnnotation(JSBridgeMethod.class) != null) {
                    js.append("window['").append(name).append("']['").append(method.getName())
                            .append("']=function(){return __call('").append(name).append("','")
                            .append(method.getName()).append("',arguments);};");
                }
            }
        }
        js.append("})()");
        webView.loadUrl(js.toString());
    }

    /** Runs a page call carried by a prompt; false when the prompt is not for this bridge. */
    public boolean callJsPrompt(String message, JsPromptResult result) {
        String prefix = protocol + "://";
        if (message == null || !message.startsWith(prefix)) {
            return false;
        }
        try {
            String rest = message.substring(prefix.length());
            int q = rest.indexOf('?');
            String target = q >= 0 ? rest.substring(0, q) : rest;
            JSONArray args = q >= 0 ? new JSONArray(rest.substring(q + 1)) : new JSONArray();
            int dot = target.indexOf('.');
            String moduleName = target.substring(0, dot);
            String methodName = target.substring(dot + 1);
            for (JsModule module : modules) {
                if (!module.getModuleName().equals(moduleName)) {
                    continue;
                }
                for (Method method : module.getClass().getMethods()) {
                    if (method.getName().equals(methodName) && method.getAnnotation(JSBridgeMethod.class) != null) {
                        method.invoke(module, convert(method.getParameterTypes(), args));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "bad bridge call " + message, e);
        }
        if (result != null) {
            result.confirm("");
        }
        return true;
    }

    private Object[] convert(Class<?>[] types, JSONArray args) {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = i < args.length() ? args.opt(i) : null;
            if (types[i] == JBCallback.class) {
                final String id = arg instanceof JSONObject ? ((JSONObject) arg).optString("__cb", null) : null;
                values[i] = (JBCallback) results -> callBack(id, results);
            } else if (types[i] == JBMap.class) {
                values[i] = new JBMap(arg instanceof JSONObject ? (JSONObject) arg : null);
            } else if (types[i] == int.class || types[i] == Integer.class) {
                values[i] = arg instanceof Number ? ((Number) arg).intValue() : 0;
            } else if (types[i] == double.class || types[i] == Double.class) {
                values[i] = arg instanceof Number ? ((Number) arg).doubleValue() : 0d;
            } else if (types[i] == boolean.class || types[i] == Boolean.class) {
                values[i] = Boolean.TRUE.equals(arg);
            } else if (types[i] == String.class) {
                values[i] = arg == null || arg == JSONObject.NULL ? null : String.valueOf(arg);
            } else {
                values[i] = arg;
            }
        }
        return values;
    }

    private void callBack(String id, Object[] results) {
        if (id == null || webView == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Object r : results) {
            array.put(r);
        }
        final String js = "javascript:(function(){var f=window.__jsbridge_cbs['" + id + "'];if(f){f.apply(null," + array + ");}})()";
        webView.post(() -> webView.loadUrl(js));
    }

    /** Runs js in the page the bridge was injected into; before injectJs there is none. */
    public void evaluateJavascript(final String js) {
        if (webView == null) {
            return;
        }
        final WebView view = webView;
        view.post(() -> view.evaluateJavascript(js, null));
    }

    public void release() {
        for (JsModule module : modules) {
            module.setWebView(null);
        }
        modules.clear();
        webView = null;
    }
}
