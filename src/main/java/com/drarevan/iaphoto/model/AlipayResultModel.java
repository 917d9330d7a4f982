package com.drarevan.iaphoto.model;

import com.drarevan.iaphoto.pay.PayResult;

import java.util.Map;

/**
 * The Alipay result as PayResult reads it, under the name the order screens use.
 */
public class AlipayResultModel extends PayResult {

    public AlipayResultModel(Map<String, String> rawResult) {
        super(rawResult);
    }
}
