/*
 * Holds the game's data for ViennaGameActivity: passwords, choreographies, found passwords and
 * choreography images, backed by a Room database named "vienna". Each getter returns its cached
 * list, or returns null and starts an AsyncTask on the thread pool, passing this model, the
 * activity and the matching DAO. The setters are there to receive the loaded results. Choreography
 * images are also serialized to a private app file, so they can be shown before any download
 * finishes.
 */
package dalvitro.org.fnl.viena;

import android.arch.persistence.room.Room;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import dalvitro.org.fnl.util.BitmapDataObject;
import dalvitro.org.fnl.viena.data.ViennaGameDatabase;
import dalvitro.org.fnl.viena.data.dao.ChoreographyDao;
import dalvitro.org.fnl.viena.data.dao.FoundPasswordDao;
import dalvitro.org.fnl.viena.data.dao.PasswordDao;
import dalvitro.org.fnl.viena.data.entities.Choreography;
import dalvitro.org.fnl.viena.data.entities.FoundPassword;
import dalvitro.org.fnl.viena.data.entities.Password;
import dalvitro.org.fnl.viena.data.task.FetchImagesAsyncTask;
import dalvitro.org.fnl.viena.data.task.GetChoreographies;
import dalvitro.org.fnl.viena.data.task.GetFoundPasswords;
import dalvitro.org.fnl.viena.data.task.GetPasswords;
import dalvitro.org.fnl.viena.data.task.ReGetChoreographies;
import dalvitro.org.fnl.viena.data.task.ReGetPasswords;
import dalvitro.org.fnl.viena.data.task.ResetFoundPasswords;
import dalvitro.org.fnl.viena.data.task.SetFoundPasswords;
import dalvitro.org.fnl.viena.view.DisplayVideosView;

public class ViennaGameModel
{
	public ViennaGameModel(ViennaGameActivity viennaGameActivity)
	{
		this.viennaGameActivity = viennaGameActivity;
		database = Room.databaseBuilder(viennaGameActivity, ViennaGameDatabase.class, "vienna").build();
		passwordDao = database.getPasswordDao();
		choreographyDao = database.getChoreographyDao();
		foundPasswordDao = database.getFoundPasswordDao();
		choreographyImages = new ArrayList<>();
	}

	/**
	 * Returns null until the list has been set; callers must handle the not-yet-loaded case.
	 */
	public List<Password> getPasswords()
	{
		if(passwords != null)
			return (passwords);
		new GetPasswords(this, viennaGameActivity, passwordDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return (null);
	}

	public List<Choreography> getChoreographies()
	{
		if(choreographies != null)
			return (choreographies);
		new GetChoreographies(this, viennaGameActivity, choreographyDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return (null);

	}

	public List<FoundPassword> getFoundPasswords()
	{
		if(foundPasswords != null)
			return (foundPasswords);
		new GetFoundPasswords(this, viennaGameActivity, foundPasswordDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		return (null);
	}

	public void setPasswords(List<Password> passwords)
	{
		this.passwords = passwords;
	}

	public void setChoreographies(List<Choreography> choreographies)
	{
		this.choreographies = choreographies;
		// Sorts in place by ascending id, so getUrl indexes follow id order. The three-way
		// comparison avoids subtraction and so cannot overflow.
		Collections.sort(this.choreographies,
			new Comparator<Choreography>()
			{
				@Override
				public int compare(Choreography o1, Choreography o2)
				{
					return (o1.getId() < o2.getId() ? -1 : (o1.getId() > o2.getId() ? 1 : 0));
				}
			}
		);
	}

	/**
	 * Matching is exact, case-sensitive string equality. Example: with passwords {a, b} and found
	 * {a}, entering "a" returns 1 with no write. Entering "b" appends it, starts a database write
	 * and returns 2. Entering "c" returns -1.
	 */
	public int unlockPassword(String password)
	{

		for(Password pass : passwords)
			if (pass.getPassword().equals(password))
			{
				FoundPassword foundPassword = new FoundPassword();

				foundPassword.setPassword(password);
				// A duplicate returns the current count without adding or persisting, so each
				// password is counted at most once.
				for(FoundPassword foundPass : foundPasswords)
					if(foundPass.getPassword().equals(foundPassword.getPassword()))
						return (foundPasswords.size());
				foundPasswords.add(foundPassword);
				new SetFoundPasswords(this, viennaGameActivity, foundPasswordDao, foundPassword).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				return (foundPasswords.size());
			}
		return (-1);
	}

	public void setFoundPasswords(List<FoundPassword> foundPasswords)
	{
		this.foundPasswords = foundPasswords;
	}

	public String getUrl(int id)
	{
		// The index refers to the sorted choreography list.
		return (choreographies.get(id).getUrl());
	}

	public void resetFoundPasswords()
	{
		new ResetFoundPasswords(this, viennaGameActivity, foundPasswordDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void download()
	{
		// Both reloads run concurrently on the thread pool; their completion order is not fixed.
		new ReGetChoreographies(this, viennaGameActivity, choreographyDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new ReGetPasswords(this, viennaGameActivity, passwordDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public List<Bitmap> getChoreographyImages()
	{
		return choreographyImages;
	}

	public void setChoreographyImages(List<Bitmap> choreographyImages)
	{
		this.choreographyImages = choreographyImages;
		// Each new image set overwrites the local file, so the next start can show it offline.
		makeImagesPersistent(choreographyImages, LOCAL_IMAGE_PATH);
	}

	public void fetchChoreographyPictures(DisplayVideosView displayVideosView, List<String> imagePaths, boolean forceDownload)
	{
		// With no paths there is nothing to show or fetch.
		if(imagePaths.size() == 0)
			return;

		// The file is read only while the in-memory list is empty, and its contents are appended
		// to that list.
		if(choreographyImages.size() == 0)
			choreographyImages = getPersistentImages(choreographyImages, LOCAL_IMAGE_PATH);

		// Whatever is cached is shown immediately. A download is started only when nothing was
		// cached, or when the caller forces it.
		displayVideosView.setImages(choreographyImages);
		if(choreographyImages.size() == 0 || forceDownload)
			new FetchImagesAsyncTask(viennaGameActivity, this, displayVideosView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imagePaths);
	}

	public void makeImagesPersistent(List<Bitmap> bitmapImages, String path)
	{
		List<BitmapDataObject> serializableBitmaps = new ArrayList<>();

		for(Bitmap bitmap : bitmapImages)
			serializableBitmaps.add(new BitmapDataObject(bitmap));

		// MODE_PRIVATE replaces any earlier file. Write failures are logged, not thrown, so
		// callers cannot tell whether persisting succeeded. An element that does not serialize
		// surfaces as an IOException here.
		try (FileOutputStream fileOutputStream = viennaGameActivity.openFileOutput(path, Context.MODE_PRIVATE);
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream))
		{
			objectOutputStream.writeObject(serializableBitmaps);
		}
		catch (FileNotFoundException e)
		{
			Log.e("Persisting", "Exception " + e + " while trying to make images persistent");
		}
		catch (IOException e)
		{
			Log.e("Persisting", "Exception " + e + " while trying to make images persistent");
		}
	}

	public List<Bitmap> getPersistentImages(List<Bitmap> bitmapImages, String path)
	{
		// getFilesDir() plus the name is the same file that openFileOutput writes. If the file is
		// missing, the passed list comes back unchanged.
		try (FileInputStream fileInputStream = new FileInputStream(viennaGameActivity.getFilesDir() + "/" + path);
			ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream))
		{
			// A failure partway through leaves any bitmaps already appended in the list that is
			// returned.
			List<BitmapDataObject> serializableBitmaps = (List<BitmapDataObject>) objectInputStream.readObject();

			for (BitmapDataObject bitmapDataObject : serializableBitmaps)
				bitmapImages.add(bitmapDataObject.getBitmap());
		}
		catch (FileNotFoundException e)
		{
			Log.e("Persisting", "Exception " + e + " while trying to read images from persistent storage");
		}
		catch (IOException e)
		{
			Log.e("Persisting", "Exception  " + e + "while trying to read images from persistent storage");
		}
		catch (ClassNotFoundException e)
		{
			Log.e("Persisting", "Exception " + e + "while trying to read images from persistent storage");
		}
		return (bitmapImages);
	}

	public static final String URL_IMAGE_PATH = "http://images.example/";
	/**
	 * File name under the app's private files directory, used for both writing and reading the
	 * image list.
	 */
	public static final String LOCAL_IMAGE_PATH = "images.list";

	private ViennaGameActivity viennaGameActivity = null;

	List<Password> passwords;
	List<Choreography> choreographies;
	List<Bitmap>choreographyImages;
	List<FoundPassword> foundPasswords;

	ViennaGameDatabase database;
	PasswordDao passwordDao;
	ChoreographyDao choreographyDao;
	FoundPasswordDao foundPasswordDao;
}
