/*
 * Serves canned JSON for three fixed URLs so list screens can be exercised without a server, and
 * passes every other request down the chain unchanged. Each call builds a fresh Response.Builder
 * with status 200, HTTP/1.0, a JSON content-type header and the original request, then attaches a
 * body only in the branch whose URL matches. The three mock payloads link to each other through
 * their load_more and refresh fields, so refresh and load-more requests made from the first page
 * come back to this interceptor.
 */
package com.quaneno.commonlib.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 模拟数据 Interceptor
 */
public class MockInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is read once here and reused for the URL checks and for proceed.
        Request request = chain.request();

        //模拟请求返回数据
        final Response.Builder builder = new Response.Builder().code(200) //
                .message("") //
                .request(chain.request()) //
                .protocol(Protocol.HTTP_1_0) //
                .addHeader("content-type", "application/json");
        Response response;

        // Matching is an exact string comparison on the full URL, so a query string, a trailing
        // slash or an https scheme makes the request fall through to the real network.
        if (request.url().url().toString().equals("http://app/juhe.166.cn")) {

            // Initial page: business code 2000, the same value as Constant.RESPONSE_OK, with two
            // lists of four items each; both lists flag more and refresh as available, and list2
            // points its refresh back to this same URL.
            String responseString = "{\n" +
                    "\t\"code\": 2000,\n" +
                    "\t\"message\": \"success\",\n" +
                    "\t\"data\": {\"list1\": {\n" +
                    "            \"data\": [\n" +
                    "            {\n" +
                    "                    \"name\": \"小李1\"\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"name\": \"小李2\"\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"name\": \"小李3\"\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"name\": \"小李4\"\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"has_load_more\": true,\n" +
                    "            \"has_refresh\": true,\n" +
                    "            \"load_more\": \"http://app/juhe.166.loadmore.cn\",\n" +
                    "            \"refresh\": \"http://app/juhe.166.refresh.cn\"\n" +
                    "        },\n" +
                    "         \"list2\": {\n" +
                    "            \"data\": [\n" +
                    "                {\n" +
                    "                    \"name\": \"小李1\"\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"name\": \"小李2\"\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"name\": \"小李3\"\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"name\": \"小李4\"\n" +
                    "                }\n" +
                    "            ],\n" +
                    "            \"has_load_more\": true,\n" +
                    "            \"has_refresh\": true,\n" +
                    "            \"load_more\": \"http://app/juhe.166.loadmore.cn\",\n" +
                    "            \"refresh\": \"http://app/juhe.166.cn\"\n" +
                    "        }}\n" +
                    "}";
            // The body is set on the shared builder just before build, so the status, protocol and
            // header set above apply to every mock branch.
            builder.body(ResponseBody.create(MediaType.parse("application/json"), responseString.getBytes()));
            response = builder.build();
        } else if (request.url().url().toString().equals("http://app/juhe.166.refresh.cn")) {

            // Refresh payload: the items sit directly under data rather than in named lists, and
            // both links point to the refresh and load-more mocks, so repeated refreshes keep
            // returning this page.
            String responseString = "{\n" +
                    "    \"code\": 2000,\n" +
                    "    \"data\": {\n" +
                    "        \"data\": [\n" +
                    "            {\n" +
                    "                \"name\": \"小李refresh1\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"小李refresh2\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"小李refresh3\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"小李refresh4\"\n" +
                    "            }\n" +
                    "        ],\n" +
                    "        \"has_load_more\": true,\n" +
                    "        \"has_refresh\": true,\n" +
                    "        \"load_more\": \"http://app/juhe.166.loadmore.cn\",\n" +
                    "        \"refresh\": \"http://app/juhe.166.refresh.cn\"\n" +
                    "    },\n" +
                    "    \"message\": \"msg\"\n" +
                    "}";
            builder.body(ResponseBody.create(MediaType.parse("application/json"), responseString.getBytes()));
            response = builder.build();
        } else if (request.url().url().toString().equals("http://app/juhe.166.loadmore.cn")) {
            // Load-more payload with the same shape as the refresh one; has_load_more stays true
            // and load_more points here again, so paging never ends while mocking.
            String responseString = "{\n" +
                    "    \"code\": 2000,\n" +
                    "    \"data\": {\n" +
                    "        \"data\": [\n" +
                    "            {\n" +
                    "                \"name\": \"小李loadmore1\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"小李loadmore2\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"小李loadmore2\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"name\": \"小李loadmore4\"\n" +
                    "            }\n" +
                    "        ],\n" +
                    "        \"has_load_more\": true,\n" +
                    "        \"has_refresh\": true,\n" +
                    "        \"load_more\": \"http://app/juhe.166.loadmore.cn\",\n" +
                    "        \"refresh\": \"http://app/juhe.166.refresh.cn\"\n" +
                    "    },\n" +
                    "    \"message\": \"msg\"\n" +
                    "}";
            builder.body(ResponseBody.create(MediaType.parse("application/json"), responseString.getBytes()));
            response = builder.build();
        } else {
            // Any other URL goes to the next interceptor or the network, and the builder prepared
            // above is discarded unused.
            response = chain.proceed(request);
        }


        return response;
    }
}
