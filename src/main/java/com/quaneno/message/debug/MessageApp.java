/*
 * Debug application class whose only working hook gives the common network layer a NetSettings,
 * which builds the device-parameter string; both process-init hooks are empty.
 */
package com.quaneno.message.debug;

import android.content.pm.PackageManager;

import com.quaneno.commonlib.application.CommonApplication;
import com.quaneno.commonlib.network._interface.Settings;

public class MessageApp extends CommonApplication {
    private static final String serverAdd = "192.168.99.115";
    private static final int port = 5222;
    private static final String currentUser = "testuser";



    @Override
    public Settings getNetSettings() {
        // A new NetSettings is built on each call. It holds only constants, so every instance
        // gives the same result.
        return new NetSettings();
    }
    @Override
    public void initInMainProcess() throws PackageManager.NameNotFoundException {
       
    }
   
    @Override
    public void initInAllProcess() throws PackageManager.NameNotFoundException {
        

    }

}
