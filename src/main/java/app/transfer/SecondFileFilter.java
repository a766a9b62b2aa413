/*
 * A filename filter that passes each decision to FriendFragmentHiltComponent.matchesSecondFilter
 * with the held component and the entry name, and ignores the directory argument.
 */
package app.transfer;

import java.io.File;
import java.io.FilenameFilter;

public final class SecondFileFilter implements FilenameFilter {
    public final FriendFragmentHiltComponent component;

    public SecondFileFilter(FriendFragmentHiltComponent friendFragmentHiltComponent) {
        this.component = friendFragmentHiltComponent;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return FriendFragmentHiltComponent.matchesSecondFilter(this.component, name);
    }
}
