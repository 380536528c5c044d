/*
 * Gives each action class shortcuts to the network clients cached in the Module singleton, so all
 * subclasses share those single instances.
 */
package com.talbelix.music.action;

import com.talbelix.music.Module;
import com.talbelix.music.data.net.API;
import com.talbelix.music.data.net.BQAPI;
import com.talbelix.music.data.net.PayAPI;

/**
 * @名称: BaseHand
 * @描述: BaseHand
 **/
public class BaseHand {
    protected API getAPI() {
        return Module.getIns().getAPI();
    }
    protected BQAPI getBQAPI(){
        return Module.getIns().getBQAPI();
    }
    protected PayAPI getPayAPI() {
        return Module.getIns().getPayAPI();
    }
}
