/*
 * Pins which template string FlexTemplateProvider.getTemplate returns for each layout id, with a
 * null context and a width of 360. Ids 3, 5 and 16 share the version 1.0.0 template, ids 0 and -1
 * share the version 2.0.0 one, and ids 4 and 15 each get a template of their own.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlexTemplateProviderTest {
    private final FlexTemplateProvider provider = new FlexTemplateProvider();

    private String template(int layoutId) {
        // Null is passed as the first argument, so template selection here must not need that
        // argument.
        return provider.getTemplate(null, 360, layoutId);
    }

    @Test
    public void picksOneTemplatePerLayoutId() {
        String column = template(3);
        assertEquals(column, template(5));
        assertEquals(column, template(16));
        assertTrue(column.contains("sdk_version: \"1.0.0\""));

        String row = template(0);
        assertEquals(row, template(-1));
        assertTrue(row.contains("sdk_version: \"2.0.0\""));

        assertNotEquals(column, template(4));
        assertNotEquals(row, template(4));
        assertNotEquals(template(4), template(15));
        assertNotEquals(row, template(15));
    }
}
