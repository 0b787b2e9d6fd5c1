// Stand-in for the chat module (com.example.havi, a chat service): the app-side callback handed to ChatHelper.init.
package com.example.havi.interfaces;

public interface HyphenateLibraryCallBack {
}
