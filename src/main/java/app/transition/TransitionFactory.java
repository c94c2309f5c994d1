/*
 * Implementations can vary the transition by source, for instance skipping it for a memory-cache
 * hit.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

/** Builds the transition for a resource, given where it was loaded from. */
public interface TransitionFactory<R> {
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
