package com.fenvaro.jpweatherinfo.bean;

/**
 * One forecast point of a tropical cyclone in TcDetailRoot's forecast list. Nothing reads its
 * values, so it keeps none.
 */
public class TcForecast {
}
