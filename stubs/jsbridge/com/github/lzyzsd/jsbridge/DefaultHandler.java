// Stand-in for JsBridge's DefaultHandler: answers calls that name no handler with a fixed reply.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
