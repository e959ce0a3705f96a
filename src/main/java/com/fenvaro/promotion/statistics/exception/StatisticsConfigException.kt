package com.fenvaro.promotion.statistics.exception

/**
 * Description: 统计配置异常
 */
class StatisticsConfigException(msg: String = "请在Application中实现IStatisticsConfig接口并返回应用内部名称") :
    IllegalArgumentException(msg)
