package com.talbelix.music;

/**
 * @名称: 环境类型
 * @描述: 开发环境，测试环境，生产环境
 **/
public enum EnvironmentType {
    /**
     * Module compares its environmentType field against these constants, and Develop is the
     * default it starts with.
     */
    Develop, Test, Production
}
