/*
 * No-op transition. Shared singletons of the transition and its factory are handed out through
 * unchecked casts to any type parameter. transition ignores its arguments and always returns
 * false, leaving the target untouched.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {

    static final NoTransition<?> noTransitionInstance = new NoTransition();

    private static final TransitionFactory<?> noTransitionFactoryInstance = new NoTransitionFactory();

    public static <R> Transition<R> noTransition() {
        return (Transition<R>) noTransitionInstance;
    }

    public static <R> TransitionFactory<R> noTransitionFactory() {
        return (TransitionFactory<R>) noTransitionFactoryInstance;
    }

    @Override
    public boolean transition(Object currentResource, TransitionTarget target) {
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {

        @SuppressWarnings("unchecked")
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // Every factory, whatever its type parameter, returns the one shared transition
            // instance.
            return (Transition<R>) noTransitionInstance;
        }
    }
}
