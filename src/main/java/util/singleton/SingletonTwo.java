/*
 * Eager singleton: the sole instance is created during class initialization, and getInstance
 * returns it on every call.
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
@SuppressWarnings("all")
public class SingletonTwo extends LegacyBase {

    private static final SingletonTwo INSTANCE = new SingletonTwo();

    private SingletonTwo() {}

    public static SingletonTwo getInstance() { return INSTANCE; }
}
