/*
 * Eager singleton: the private static final instance is built when the class initializes, and
 * every getInstance call returns it.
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
public class SingletonThree extends LegacyBase {
    private static final SingletonThree INSTANCE = new SingletonThree();
    private SingletonThree(){}
    public static SingletonThree getInstance(){
        return INSTANCE;
    }
}
