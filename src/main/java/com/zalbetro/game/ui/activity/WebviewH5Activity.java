package com.zalbetro.game.ui.activity;

/**
 * H5 页面（帮助中心、充值说明等）：与 WebviewActivity 相同，参数 "url" 为网址，"title" 为标题
 */
public class WebviewH5Activity extends WebviewActivity {
}
