/*
 * Lets an object be used through a dynamic proxy of an interface. Each call is forwarded by name
 * and parameter types to the same method, looked up again in the wrapped object's own class
 * loader. wrapHandler builds the forwarding handler, newProxy turns a handler into a typed proxy,
 * and unwrapHandler gets the wrapped object back. A build-type check lets a ":dev" entry match a
 * plain name on eng and userdebug builds.
 */
package app.reflect;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public class ReflectionUtils {

    /**
     * Returns null when no handler is given. Otherwise the proxy is defined in this class's
     * loader, so tClass must be an interface visible from that loader, as Proxy requires.
     */
    @Nullable
    public static <T> T newProxy(@NonNull Class<T> tClass, @Nullable InvocationHandler handler) {
        if (handler == null) {
            return null;
        }

        return tClass.cast(
                Proxy.newProxyInstance(ReflectionUtils.class.getClassLoader(), new Class[]{tClass}, handler)
        );
    }

    // On eng/userdebug builds the ":dev" variant of the pattern also counts as a match.
    public static boolean containsWithDevSuffix(Collection<String> strings, String pattern) {
        // For example, a collection holding only "feature:dev" matches the pattern "feature" on a
        // userdebug build but not on a user build.
        return strings.contains(pattern) ||
                isDebugBuild() && strings.contains(pattern + ":dev");
    }

    @Nullable
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static InvocationHandler wrapHandler(@Nullable Object mObject) {
        if (mObject == null) {
            return null;
        }
        return new DelegatingHandler(mObject);
    }

    // Looks up the same method on the declaring class as loaded by the given class loader.
    public static Method resolveMethod(Method method, ClassLoader classLoader) throws ClassNotFoundException, NoSuchMethodException {
        // Passing true to Class.forName runs the class's static initializers in that loader.
        // getDeclaredMethod finds only methods declared on that exact class, not inherited ones.
        Class def = method.getDeclaringClass();
        String className = def.getName();
        Class<?> clazz = Class.forName(className, true, classLoader);
        Class[] parameterTypes = method.getParameterTypes();
        return clazz.getDeclaredMethod(method.getName(), parameterTypes);
    }

    @Nullable
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static Object unwrapHandler(@Nullable InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        // Only handlers made by wrapHandler can be passed here, since any other handler fails this
        // cast.
        return ((DelegatingHandler) invocationHandler).getTarget();
    }

    /**
     * Forwards every call to the matching method of the target, resolved in the target's class loader.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    public static class DelegatingHandler implements InvocationHandler {
        private final Object target;

        public DelegatingHandler(@NonNull Object target) {
            this.target = target;
        }

        @NonNull
        public Object getTarget() {
            return target;
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            final ClassLoader classLoader = target.getClass().getClassLoader();
            try {
                return resolveMethod(method, classLoader).invoke(target, args);
            } catch (final InvocationTargetException e) {
                // Rethrows the target's own exception, so a caller of the proxy sees it as if it
                // had called the target directly.
                throw e.getTargetException();
            } catch (final ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }

    public static boolean isDebugBuild() {
        final String type = Build.TYPE;
        return "eng".equals(type) || "userdebug".equals(type);
    }
}
