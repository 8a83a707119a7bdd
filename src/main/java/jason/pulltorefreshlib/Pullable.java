package jason.pulltorefreshlib;

public interface Pullable {
    /**
     * 判断是否滑动到顶部
     * 
     * @return
     */
    boolean canPullDown();

    /**
     * 判断是否滑动到底部
     * 
     * @return true 到底部
     */
    boolean canPullUp();
}
