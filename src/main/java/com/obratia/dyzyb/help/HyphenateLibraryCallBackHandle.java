package com.obratia.dyzyb.help;

import com.example.havi.interfaces.HyphenateLibraryCallBack;

/**
 * 环信聊天模块的回调
 */
public class HyphenateLibraryCallBackHandle implements HyphenateLibraryCallBack {
}
