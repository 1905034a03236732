/*
 * Holds an order's fields in an insertion-ordered map, which NorriRiaManager copies into the pay
 * body and reads back for the pay report.
 */
package com.norriria.usrcck.model;

import java.util.LinkedHashMap;
import java.util.Map;

// An order's values, under the names the SDK sends to its server.
public class OrderInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Map<String, Object> values() {
        return values;
    }

    public void setCpOrderID(String cpOrderID) { values.put("cpOrderID", cpOrderID); }
    /**
     * Stored as Integer, which the pay report casts to; without this setter that report fails.
     */
    public void setAmount(int amount) { values.put("amount", amount); }
    public void setCount(int count) { values.put("count", count); }
    public void setGoodsID(String goodsID) { values.put("goodsID", goodsID); }
    public void setGoodsName(String goodsName) { values.put("goodsName", goodsName); }
    public void setGoodsDesc(String goodsDesc) { values.put("goodsDesc", goodsDesc); }
    public void setExtrasParams(String extrasParams) { values.put("extrasParams", extrasParams); }
}
