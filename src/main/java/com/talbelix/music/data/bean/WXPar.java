package com.talbelix.music.data.bean;

/**
 * WeChat Pay parameters of an order.
 */
public class WXPar {
}
