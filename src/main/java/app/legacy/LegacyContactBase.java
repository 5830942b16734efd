/*
 * Empty LegacyBase subclass that adds no fields, methods or behavior.
 */
package app.legacy;

import base.LegacyBase;

public class LegacyContactBase extends LegacyBase {
}
