/*
 * Runs the app's network stack end to end against an in-process HTTP server on a random loopback
 * port. Each test first stores a response body under a request path in `bodies`, then calls
 * `CommonService.getData` through `ResponseTransformer`; the server handler records the `env`
 * request header and replies with that stored body. `setUp` registers an ARouter route group so
 * that "/project/getBean" resolves to `Beans`, which maps each item's tpl name to a bean class.
 * `App` is the Robolectric application, and its `Settings` both supply the env string and record
 * every `tokenExpire` call for the error test to check.
 */
package com.quaneno.commonlib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.bean.BaseBean;
import com.quaneno.commonlib.bean.DataBean;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.bean.MultiListBean;
import com.quaneno.commonlib.bean.ReplyChildBean;
import com.quaneno.commonlib.bean.Video;
import com.quaneno.commonlib.ex.DataEmptyException;
import com.quaneno.commonlib.model.CommonService;
import com.quaneno.commonlib.network._interface.Settings;
import com.quaneno.commonlib.network.interceptor.HeaderInterceptor;
import com.quaneno.commonlib.service.BeanInjectorService;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.observers.TestObserver;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The response envelope through the app's converter and transformer chain (CommonService.getData,
 * HeaderInterceptor, MultiTypeConverterFactory, ResponseTransformer) against a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ResponseEnvelopeTest.App.class)
public class ResponseEnvelopeTest {

    public static class App extends CommonApplication {
        final List<Integer> expired = new ArrayList<>();

        @Override
        public Settings getNetSettings() {
            return new Settings() {
                @Override
                public String getAppEnv() {
                    // `okEnvelopeGivesDataWithItemsBuiltByTpl` expects exactly this string to
                    // arrive in the request's `env` header.
                    return "time=1&token=t1";
                }

                @Override
                public void tokenExpire(int expireType) {
                    // The error test expects nothing here until the main looper is idled, and
                    // expects only codes 2001 and 3001 after that.
                    expired.add(expireType);
                }
            };
        }

        @Override
        public void initInMainProcess() {
        }

        @Override
        public void initInAllProcess() {
        }
    }

    /** Maps the test's tpl names to the commonlib beans they build. */
    public static class Beans implements BeanInjectorService {
        @Override
        public Class getBean(String type) {
            // Any other tpl yields null. The ok test expects such an item, for example "Nobody",
            // to stay a plain `MultiItemBean` that still carries its tpl.
            return "Video".equals(type) ? Video.class : "Comment".equals(type) ? DataBean.class
                    : "Reply".equals(type) ? ReplyChildBean.class : null;
        }

        @Override
        public void init(Context context) {
        }
    }

    /**
     * A new server is created and started before each test and stopped after it.
     */
    private HttpServer server;
    /**
     * Keyed by request path, such as "/ok". Each request reads the body stored for its path.
     */
    private final Map<String, String> bodies = new HashMap<>();
    /**
     * Overwritten by every request, so it holds the header of the most recent call.
     */
    private String env;
    private CommonService service;

    @Before
    public void setUp() throws Exception {
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        // Adds a provider route, so a lookup of "/project/getBean" builds `Beans`.
        ARouter.getInstance().addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                atlas.put("/project/getBean", RouteMeta.build(RouteType.PROVIDER, Beans.class,
                        "/project/getBean", "project", null, -1, Integer.MIN_VALUE));
            }
        });
        // Port 0 lets the OS choose a free port, which is read back through
        // `getAddress().getPort()` to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            env = ex.getRequestHeaders().getFirst("env");
            // A body exists only for paths stored through `get()`. Any other path finds null here.
            byte[] b = bodies.get(ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so non-ASCII bodies are
            // framed correctly.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        // Built as RetrofitFactory builds it; the app's own singletons keep the shared base URL.
        service = new Retrofit.Builder()
                .client(new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build())
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MultiTypeConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build().create(CommonService.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Destroyed here so that the next test's `setUp` initialises ARouter and adds the route
        // group again.
        ARouter.getInstance().destroy();
    }

    /**
     * `RxJava2CallAdapterFactory.create()` makes calls synchronous, so `test()` runs the request
     * on this thread. Callers can therefore assert on the observer straight away.
     */
    private TestObserver<BaseBean<MultiListBean>> get(String path, String body) {
        bodies.put(path, body);
        return service.getData(path).compose(ResponseTransformer.<MultiListBean>getInstance()).test();
    }

    @Test
    public void okEnvelopeGivesDataWithItemsBuiltByTpl() {
        // The body has three items: a Video, a Comment whose `replay` holds a nested Reply, and a
        // tpl with no mapped bean.
        TestObserver<BaseBean<MultiListBean>> ok = get("/ok", "{\"code\":2000,\"message\":\"ok\",\"action\":\"a\","
                + "\"data\":{\"size\":3,\"has_load_more\":true,\"load_more\":\"/more\",\"data\":["
                + "{\"tpl\":\"Video\",\"title\":\"v\",\"img\":\"cover.png\",\"play_num\":7},"
                + "{\"tpl\":\"Comment\",\"comment\":\"c\",\"replay\":[{\"tpl\":\"Reply\",\"reply\":\"r\"}]},"
                + "{\"tpl\":\"Nobody\",\"title\":\"x\"}]}}");
        ok.assertComplete();
        BaseBean<MultiListBean> bean = ok.values().get(0);
        assertEquals("ok", bean.getMsg());
        assertEquals("a", bean.getAction());
        assertTrue(bean.getData().isHas_load_more());
        // Shows that `HeaderInterceptor` copied `getAppEnv()` into the request.
        assertEquals("time=1&token=t1", env);

        List<MultiItemBean> items = bean.getData().getData();
        Video video = (Video) items.get(0);
        assertEquals("cover.png", video.getImg());
        assertEquals(7, video.play_num);
        DataBean comment = (DataBean) items.get(1);
        assertEquals("r", ((ReplyChildBean) comment.replay.get(0)).reply);
        // `assertSame` on the class demands exactly `MultiItemBean`, not a subclass.
        assertSame(MultiItemBean.class, items.get(2).getClass());
        assertEquals("Nobody", items.get(2).getTpl());
    }

    @Test
    public void otherCodesFailWithTheirCodeAndMessage() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Each code must fail with an `HttpException` that carries both the code and the message
        // from the envelope, for example 3000 with "m3000".
        for (int code : new int[]{2001, 3001, 3000, 3002}) {
            TestObserver<BaseBean<MultiListBean>> t = get("/c" + code,
                    "{\"code\":" + code + ",\"message\":\"m" + code + "\",\"data\":{}}");
            t.assertError(HttpException.class);
            HttpException e = (HttpException) t.errors().get(0);
            assertEquals(code, e.getErrorCode());
            assertEquals("m" + code, e.getMessage());
        }
        assertTrue(app.expired.isEmpty()); // posted to the main thread
        shadowOf(Looper.getMainLooper()).idle();
        // Of the four codes, only 2001 and 3001 reach `tokenExpire`. Codes 3000 and 3002 fail
        // without one.
        assertEquals(2, app.expired.size());
        assertTrue(app.expired.contains(2001) && app.expired.contains(3001));

        get("/empty", "{\"code\":2000,\"message\":\"ok\"}").assertError(DataEmptyException.class);
    }
}
