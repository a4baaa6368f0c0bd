/*
 * Set, sequence and file helpers: adding an element to a copy of a set, building sequences from a
 * seed or from an iterator, and deleting a file tree. The helpers share no state with one another.
 */
package kotlin.collections;

import androidx.navigation.NavController$navInflater$2;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.io.FileTreeWalk;
import kotlin.io.FileTreeWalk$FileTreeWalkIterator;
import kotlin.io.LinesSequence;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.EmptySequence;
import kotlin.sequences.GeneratorSequence;
import kotlin.sequences.Sequence;

import score.Score;

public abstract class SetsKt extends Score {
    protected SetsKt() {
        super(null);
    }

    /**
     * Copies the set into a new LinkedHashSet sized for one more element, then adds obj. The
     * original's order is kept, with obj last. If obj is already present, the copy ends up the
     * same size as the input.
     */
    public static final LinkedHashSet plus(Set set, Object obj) {
        ResultKt.checkNotNullParameter("<this>", set);
        LinkedHashSet linkedHashSet = new LinkedHashSet(ResultKt.mapCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        linkedHashSet.add(obj);
        return linkedHashSet;
    }

    public static final Sequence generateSequence(final Object obj, Function1 function1) {
        // A null seed gives the empty sequence without calling function1; any other seed is
        // wrapped in a GeneratorSequence together with function1.
        return obj == null ? EmptySequence.INSTANCE : new GeneratorSequence(new NavController$navInflater$2(7, obj), function1);
    }

    public static final Sequence asSequence(Iterator iterator) {
        ResultKt.checkNotNullParameter("<this>", iterator);
        LinesSequence linesSequence = new LinesSequence(3, iterator);
        Sequence sequence = linesSequence;
        // The ConstrainedOnceSequence wrapper makes the result iterable only once, since the
        // underlying iterator cannot be restarted.
        return sequence instanceof ConstrainedOnceSequence ? sequence : new ConstrainedOnceSequence(linesSequence);
    }

    /**
     * Walks the tree through a FileTreeWalk iterator and deletes each entry it yields. Deletion
     * failures are not thrown to the caller, and the method returns after a single pass.
     */
    public static final void deleteRecursively(File file) {
        FileTreeWalk fileTreeWalk = new FileTreeWalk(file);
        AbstractIterator abstractIterator = new FileTreeWalk$FileTreeWalkIterator(fileTreeWalk);
        while (true) {
            boolean allDeleted = true;
            while (abstractIterator.hasNext()) {
                File file2 = (File) abstractIterator.next();
                if (!file2.delete() && file2.exists()) {
                    allDeleted = false;
                }
            }
            return;
        }
    }
}
