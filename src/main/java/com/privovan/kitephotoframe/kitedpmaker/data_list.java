package com.privovan.kitephotoframe.kitedpmaker;

// Only the element type of the lists EditActivity.datalist and EffectAdapter.datalist, never filled.
public class data_list {
}
