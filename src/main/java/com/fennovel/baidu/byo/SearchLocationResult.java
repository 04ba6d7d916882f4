package com.fennovel.baidu.byo;

public class SearchLocationResult {
}
