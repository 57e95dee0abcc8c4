// Stand-in for the com.bm.base library: a form request (GET without parameters) whose JSON reply fastjson parses.
package com.bm.base.volley;

import java.util.Map;

public class FastJsonRequest<T> extends BaseRequest<T> {

    public FastJsonRequest(Holder<T> holder, Class<T> clazz) {
        super(holder.params.isEmpty() ? Method.GET : Method.POST, holder.url, holder, clazz);
    }

    @Override
    protected Map<String, String> getParams() {
        return holder.params;
    }
}
