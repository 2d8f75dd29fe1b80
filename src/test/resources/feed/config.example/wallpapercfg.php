{"version": 5, "wallpapers": [
 {"name": "Dunes", "image_url": "https://storage.example/wallpapers/dunes.png", "thumb_url": "https://storage.example/wallpapers/dunes.png", "category": "Nature", "prime": 0},
 {"name": "Night", "image_url": "https://storage.example/wallpapers/night.png", "thumb_url": "https://storage.example/wallpapers/night.png", "category": "Sky", "prime": 1}
]}
