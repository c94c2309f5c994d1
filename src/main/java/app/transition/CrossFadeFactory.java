/*
 * Supplies cross-fade transitions for Drawable results. When a result came from the memory cache
 * it returns the shared no-op transition instead, so cached images appear at once. The Builder
 * sets the duration, which defaults to 300.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

import android.graphics.drawable.Drawable;

public class CrossFadeFactory implements TransitionFactory<Drawable> {

    private final int durationMillis;
    private final boolean crossFadeEnabled;

    /**
     * Created on the first non-cached build and reused for every later one, since it holds only
     * the two final settings.
     */
    private CrossFadeTransition transition;

    protected CrossFadeFactory(int durationMillis, boolean crossFadeEnabled) {
        this.durationMillis = durationMillis;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    private Transition<Drawable> obtainTransition() {
        if (transition == null) {
            transition = new CrossFadeTransition(durationMillis, crossFadeEnabled);
        }
        return transition;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // isFirstResource does not affect the choice; only the data source does.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.<Drawable>noTransition() : obtainTransition();
    }

    public static class Builder {
        private final int durationMillis;
        private boolean crossFadeEnabled;

        public Builder() {
            this(300);
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(durationMillis, crossFadeEnabled);
        }

        public Builder(int durationMillis) {
            this.durationMillis = durationMillis;
        }
    }
}
