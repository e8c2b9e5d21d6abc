package com.netease.xone.adapter;

// placeholder
class PlaceholderStub {
}
