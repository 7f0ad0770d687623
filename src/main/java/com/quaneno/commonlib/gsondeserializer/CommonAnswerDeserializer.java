/*
 * Builds an AnswerBaseBean from a JSON object by hand. It copies ask_action and the optional
 * project_id first, then the paging fields of the list object. Each entry of list.data is then
 * parsed with fastjson into the bean class that the injected BeanInjectorService maps its tpl
 * value to. The constructor's code only matters when data is empty or absent.
 */
package com.quaneno.commonlib.gsondeserializer;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.quaneno.commonlib.bean.AnswerBaseBean;
import com.quaneno.commonlib.bean.MultiItemBean;
import com.quaneno.commonlib.service.BeanInjectorService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 按每条数据的模板id(tpl)查找对应的bean类并解析列表
 */

public class CommonAnswerDeserializer implements JsonDeserializer<AnswerBaseBean> {

    /**
     * Key read from each list entry to choose its bean class.
     */
    private static final String TEMPLATE = "tpl";

    /**
     * Looked up once per deserializer through the ARouter path /project/getBean; its getBean(tpl)
     * gives the class for each entry.
     */
    BeanInjectorService mBeanInjectorService;

    /**
     * Response code given by the caller. With 3001, an empty data array leaves data and size unset
     * instead of setting an empty list and 0.
     */
    private int code;

    public CommonAnswerDeserializer(int code) {
        this.code = code;
        mBeanInjectorService = (BeanInjectorService) ARouter.getInstance().build("/project/getBean").navigation();
    }

    @Override
    public AnswerBaseBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        AnswerBaseBean commonBean = new AnswerBaseBean();

        JsonObject jsonObject = json.getAsJsonObject();

        Gson gson = new Gson();
        // A fresh Gson, without this deserializer registered, parses the nested action object.
        commonBean.ask_action = gson.fromJson(jsonObject.getAsJsonObject("ask_action"), AnswerBaseBean.AskActionBean.class);
        if (jsonObject.has("project_id")) {
            commonBean.project_id = jsonObject.get("project_id").getAsString();
        }

        JsonObject list = jsonObject.getAsJsonObject("list");
        AnswerBaseBean.AnswerListBean multiListBean = new AnswerBaseBean.AnswerListBean();


        // All four paging keys are required: Gson's get returns null for a missing key, so the
        // getAs call after it then throws.
        multiListBean.setLoad_more(list.get("load_more").getAsString());
        multiListBean.setRefresh(list.get("refresh").getAsString());
        multiListBean.setHas_refresh(list.get("has_refresh").getAsBoolean());
        multiListBean.setHas_load_more(list.get("has_load_more").getAsBoolean());

        JsonArray data = list.get("data").getAsJsonArray();

        if (data != null && data.size() > 0) {
            List<MultiItemBean> arrData = new ArrayList<>();
            int size = data.size();
            for (int i = 0; i < size; i++) {
                // 获得json数组中的某个数据（以json格式存放） 对象的数据
                JsonObject asJsonObject = data.get(i).getAsJsonObject();
                //获得模板id的值
                String tpl = asJsonObject.get(TEMPLATE).getAsString();
                //判断是否为空
                if (!TextUtils.isEmpty(tpl)) {
                    // Items with an empty tpl are skipped, so data can hold fewer entries than
                    // the raw array; size is set to the number of stored beans.
                    Class<MultiItemBean> bean = mBeanInjectorService.getBean(tpl);
                    // A tpl with no mapped class aborts the whole parse rather than dropping the
                    // entry.
                    if (bean == null) {
                        throw new NullPointerException(tpl + "模板为 null");
                    }
                    arrData.add(JSONObject.parseObject(asJsonObject.toString(), bean));
                }
            }
            multiListBean.setSize(arrData.size());
            multiListBean.setData(arrData);
        }else if (code != 3001) {
            multiListBean.setData(new ArrayList<MultiItemBean>());
            multiListBean.setSize(0);
        }

        commonBean.data = multiListBean;

        return commonBean;
    }
}
