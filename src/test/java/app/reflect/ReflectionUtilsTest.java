/*
 * Checks that a proxy built from ReflectionUtils.wrapHandler passes calls to the wrapped list and
 * that unwrapHandler returns the same target.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ReflectionUtilsTest {

    @Test
    public void proxyDelegatesToTheWrappedTarget() {
        ArrayList<String> target = new ArrayList<>();
        @SuppressWarnings("unchecked")
        List<String> proxy = ReflectionUtils.newProxy(List.class, ReflectionUtils.wrapHandler(target));
        proxy.add("a");
        assertEquals(1, proxy.size());
        assertEquals("[a]", target.toString());
        assertSame(target, ReflectionUtils.unwrapHandler(java.lang.reflect.Proxy.getInvocationHandler(proxy)));
        // An index past the end must raise the list's own IndexOutOfBoundsException, so the
        // handler has to unwrap exceptions thrown by the target.
        try {
            proxy.get(5);
            fail();
        } catch (IndexOutOfBoundsException expected) {
            // the target's own exception, not a reflection wrapper
        }
    }
}
