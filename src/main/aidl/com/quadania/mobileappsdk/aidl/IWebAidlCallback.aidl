package com.quadania.mobileappsdk.aidl;

interface IWebAidlCallback {
}
