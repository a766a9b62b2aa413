/*
 * A filename filter that passes each decision to FriendFragmentHiltComponent.matchesFirstFilter
 * with the held component and the entry name, and ignores the directory argument.
 */
package app.transfer;

import java.io.File;
import java.io.FilenameFilter;

public final class FirstFileFilter implements FilenameFilter {
    public final FriendFragmentHiltComponent component;

    public FirstFileFilter(FriendFragmentHiltComponent friendFragmentHiltComponent) {
        this.component = friendFragmentHiltComponent;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return FriendFragmentHiltComponent.matchesFirstFilter(this.component, name);
    }
}
