/*
 * Creates its only instance during class initialization, and getInstance returns that same object.
 * The private constructor blocks other instances, and the JVM runs class initialization once.
 */
package util.singleton;

import base.LegacyBase;

/**╭--------------------------------------╮
 用法: 饿汉模式
 ------------------------------------------
 效果: 在类加载时已经创建好该单例对象。
 ------------------------------------------
 优势: 解决多线程可能造成的实例化多次
 --------------------------------------╯**/
public class SingletonOne extends LegacyBase {

    //私有静态变量
    private static final SingletonOne INSTANCE = new SingletonOne();
    //构造获取方法私有化
    private SingletonOne(){}

    //暴露的获取实例化方法
    public static SingletonOne getInstance(){
        return INSTANCE;
    };

}
