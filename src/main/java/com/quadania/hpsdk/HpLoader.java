/*
 * Creates the client-side runtime and the service-side runtime behind the IHpSdkRt and IHpSvc
 * interfaces.
 */
package com.quadania.hpsdk;

import com.quadania.hpsdk.base.IHpSdkRt;
import com.quadania.hpsdk.base.IHpSvc;

public class HpLoader{

    public static IHpSdkRt doLoadSdk(){
        return new HpSdkRt();
    }

    public static IHpSvc doLoadSvc(){
        return new HpSdkSvcRt();
    }
}
