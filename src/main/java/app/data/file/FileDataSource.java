/*
 * Holds one non-null file and exposes it through the implemented interface: get() returns that
 * same object and c() returns its runtime class.
 */
package app.data.file;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Objects;

import s2.t_2;

/**
 * Wraps a file to provide access to the file.
 */
public class FileDataSource implements t_2 {

    public final Object file;

    public FileDataSource(@NonNull File file) {
        // A null argument throws NullPointerException here, carrying this message.
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class c() {
        return file.getClass();
    }


    @NonNull
    @Override
    public final Object get() {
        return file;
    }

    @Override
    public void a() {

    }

    @Override
    public final int b() {
        return 1;
    }
}
